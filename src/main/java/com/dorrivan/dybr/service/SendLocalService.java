/*
 * A started, unbound service. It creates a LocalClient when it starts, stops it when destroyed,
 * and posts each location the client reports to the server. The request is authenticated only by
 * appending the user's token from MyApplication to the request URL. Responses are ignored and
 * failures are only printed, so a lost position is not retried.
 */
package com.dorrivan.dybr.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.bean.request.SendLocalReq;
import com.dorrivan.dybr.listener.LocationListener;
import com.dorrivan.dybr.util.LocalClient;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

/**
 * 发送位置
 * Runs while the runner has ongoing orders (HomeActivity starts and stops it) and posts the
 * position as "lng,lat" every minute.
 */
public class SendLocalService extends Service {

    private LocalClient localClient;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService calls get no binder. The service is only driven by
        // start and stop.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The second argument is 60 * 1000 = 60000. The callback is registered before
        // startLocation, so the first fix is not missed.
        localClient = new LocalClient(this, 60 * 1000);
        localClient.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Longitude comes first. A fix at latitude 39.9 and longitude 116.4 is sent as
                // "116.4,39.9".
                sendLocal(location.getLongitude() + "," + location.getLatitude());
            }
        });
        localClient.startLocation();
    }

    private void sendLocal(String pos) {
        SendLocalReq sendLocalReq = new SendLocalReq();
        // A new request object is made for each post, so the token is appended to the URL only
        // once.
        sendLocalReq.url += MyApplication.getUserInfo().getToken();
        sendLocalReq.pos = pos;
        OkHttpUtil.doPost(sendLocalReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Location updates stop before super.onDestroy, so no new sendLocal starts after the
        // service is torn down.
        localClient.stopLocation();
        super.onDestroy();
    }
}
