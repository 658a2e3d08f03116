/*
 * Handles JPush broadcasts by action. It logs the registration id, rich-push callbacks and
 * connection changes, and turns a custom message into a fixed local notification. A received
 * notification's JSON extra is stored as a NotificationInfo and posted on EventBus, and a tapped
 * notification opens HomeActivity. Any exception in any branch is caught and printed, so a broken
 * payload is dropped instead of crashing the receiver.
 */
package com.dorrivan.dybr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.greendao.BaseDao;
import com.dorrivan.dybr.util.Util;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
      try {
          // Extras may be absent; a null bundle makes the getString calls throw into the catch
          // below.
          Bundle bundle = intent.getExtras();
          if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
              String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
              Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

          } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
              String title = bundle.getString(JPushInterface.EXTRA_TITLE);
              Log.e("title", title);
              String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
              Log.e("message", message);
              String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
              Log.e("extra", extra);
              String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
              Log.e("type", type);
              Log.e("message", message);
              String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
              Log.e("msgId", msgId);
              // The local notification uses a fixed title and content, not the message fields read
              // above.
              JPushLocalNotification pushLocalNotification = new JPushLocalNotification();
              pushLocalNotification.setTitle("通知");
              pushLocalNotification.setContent("自定义消息");
              JPushInterface.addLocalNotification(context, pushLocalNotification);
          } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
              Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
              String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
              if (!TextUtils.isEmpty(extra)) {
                  // 将推送消息放入数据库
                  JSONObject jsonObject = new JSONObject(extra);
                  NotificationInfo notificationInfo =
                          new NotificationInfo();
                  notificationInfo.setState(jsonObject.getInt("state"));
                  notificationInfo.setMessage(jsonObject.getString("message"));
                  notificationInfo.setData(jsonObject.getString("data"));
                  notificationInfo.setTime(jsonObject.getString("time"));
                  // The id is the current time in milliseconds, so insertOrReplace treats two
                  // notifications within the same millisecond as one row.
                  notificationInfo.setId(new Date().getTime());
                  // time first holds the raw timestamp from the JSON and is then rewritten as
                  // "yyyy-MM-dd HH:mm" text.
                  notificationInfo.setTime(Util.TimeStamp2Date(notificationInfo.getTime(), "yyyy-MM-dd HH:mm"));
                  notificationInfo.setRead("0");
                  // State 2 is not saved but is still posted below, so OrderFragment reloads for
                  // it as well.
                  if (notificationInfo.getState() != 2) {
                      BaseDao.getInstance().insertOrReplace(notificationInfo);
                  }
                  EventBus.getDefault().post(notificationInfo);
              }

          } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
              Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
              //打开自定义的Activity
              Intent i = new Intent(context, HomeActivity.class);
              // Passes the push extras on to HomeActivity. NEW_TASK is needed to start an activity
              // from a receiver's context, and CLEAR_TOP brings an existing HomeActivity forward,
              // finishing any activities above it.
              i.putExtras(bundle);
              i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              context.startActivity(i);

          } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
              Log.d(TAG,
                      "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                              + bundle.getString(JPushInterface.EXTRA_EXTRA));

          } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
              boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,
                      false);
              Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "
                      + connected);
          } else {
              Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
          }
      }catch (Exception e){
          e.printStackTrace();
      }

    }
}
