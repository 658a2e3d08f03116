/*
 * Sends JPush-style broadcasts into the app and checks what each one leads to. A state-2 push
 * carrying an order adds it to the grab list, plays a tone and pops a grab dialog. State-0 and
 * state-1 pushes are stored as notices, shown in MessageActivity and marked read when opened. A
 * custom-message broadcast is turned into a local notification. push() builds each broadcast,
 * until() polls the main looper because the app reads its database on another thread, and orders
 * are fetched from the server URL in the dybr.api system property. MediaPlayer creation is
 * recorded through ShadowMediaPlayer so tone plays can be counted.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.HomeFreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.MessageActivity;
import com.dorrivan.dybr.activity.MessageInfoActivity;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.config.PreferenceConfig;
import com.dorrivan.dybr.greendao.BaseDao;
import com.zhy.zhylib.utils.PreferenceUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed new order pops the grab dialog with its sound; notices are stored and read. */
@Config(shadows = GrabJobsTest.FixedGeocoder.class)
public class PushJobsTest extends JobTest {

    /** A push as JPush hands it to the app: a broadcast whose EXTRA is {state, message, data, time}. */
    private void push(int state, String message, Object data) throws Exception {
        // time is seconds since the epoch, from the current milliseconds divided by 1000.
        JSONObject extra = new JSONObject().put("state", state).put("message", message).put("data", data)
                .put("time", System.currentTimeMillis() / 1000);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra.toString()));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5); // the receiver keys each notice by the millisecond
    }

    /** Runs the main looper until the condition holds (the app reads its database on a thread). */
    protected static void until(BooleanSupplier condition) throws Exception {
        // The deadline is ten seconds; between checks it sleeps 10 ms and idles the main looper so
        // posted results are handled.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The order as the backend sends it: its record from v1/order/info. */
    private JSONObject order(String sn) throws Exception {
        // The base URL comes from the dybr.api system property rather than the server field.
        String url = System.getProperty("dybr.api") + "/index.php?r=v1/order/info&sn=" + sn + "&access-token="
                + MyApplication.getUserInfo().getToken();
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return new JSONObject(body).getJSONObject("data");
    }

    /** How many of the players made were made for the new-order tone. */
    private static long sounds(List<MediaPlayer> players) {
        // Players are told apart by their source resource id, so only those made for R.raw.sound1
        // are counted.
        return players.stream().filter(p -> shadowOf(p).getSourceResId() == R.raw.sound1).count();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushedOrderPopsTheGrabDialogWithItsSound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Giving sound1 a 500 ms length lets the shadow player prepare it, play it and finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.sound1)), new ShadowMediaPlayer.MediaInfo(500, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected so later checks can count them and look
        // at the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity home = signIn();
        GrabJobsTest.locate();
        waitForServer();
        RecyclerView list = GrabJobsTest.grabList(home);

        push(2, "新订单", order("20240801100010"));
        // The pushed order takes the grab list from ten to eleven and becomes its first row.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("发件地址：八一广场", GrabJobsTest.rowText(list, 0, R.id.sendAddress));
        assertEquals(1, sounds(players));
        assertTrue(players.get(players.size() - 1).isPlaying());
        // 600 ms is past the 500 ms tone, so the second play has begun.
        idleFor(600);
        assertEquals(2, sounds(players)); // the tone sounds twice

        Dialog rob = ShadowDialog.getLatestDialog();
        assertTrue(rob.isShowing());
        assertEquals("随意送", dialogText(rob, R.id.orderTypeText));
        assertEquals("加急送", dialogText(rob, R.id.freeSendType));
        assertEquals("收货地址：华东交通大学北区", dialogText(rob, R.id.receiverAddress));
        rob.findViewById(R.id.robOrder).performClick();
        // The grab is confirmed through GrabJobsTest's confirm step before the server is awaited.
        GrabJobsTest.confirm();
        waitForServer();
        assertEquals("订单接收成功", toast());
        assertFalse(rob.isShowing());
        // The grabbed order leaves the list, which goes back to ten.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(GrabJobsTest.myOrders().contains("20240801100010"));

        // MUSIC_STATE 0 turns the tone off: the next push still adds a row but creates no sound1
        // player.
        PreferenceUtils.getInstance().putInt(app, PreferenceConfig.MUSIC, PreferenceConfig.MUSIC_STATE, 0);
        push(2, "新订单", order("20240801100011"));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(2, sounds(players)); // the sound is off
    }

    @Test
    public void aGrabFromADetailRemovesItsOwnRowAfterAPush() throws Exception {
        HomeActivity home = signIn();
        GrabJobsTest.locate();
        waitForServer();
        RecyclerView list = GrabJobsTest.grabList(home);
        GrabJobsTest.row(list, 1).performClick();
        Activity send = next(home, HomeFreeSendOrderDetailActivity.class);
        waitForServer();
        // The detail covers Home, and a new order is pushed on top of the list meanwhile.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        PreferenceUtils.getInstance().putInt(home, PreferenceConfig.MUSIC, PreferenceConfig.MUSIC_STATE, 0);
        push(2, "新订单", order("20240801100010"));
        click(send, R.id.robOrder);
        GrabJobsTest.confirm();
        waitForServer();
        // Grabbing from the detail removes that order's own row, leaving the pushed order and the
        // others in the order checked below.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("随意送 随意购 随意办", GrabJobsTest.rowText(list, 0, R.id.name) + " "
                + GrabJobsTest.rowText(list, 1, R.id.name) + " " + GrabJobsTest.rowText(list, 2, R.id.name));
    }

    @Test
    public void noticesAreStoredListedAndRead() throws Exception {
        HomeActivity home = signIn();
        View dot = home.findViewById(R.id.unReadMsgView);
        // The unread dot starts hidden with no notices stored.
        assertEquals(View.GONE, dot.getVisibility());
        push(0, "系统将于今晚升级", "");
        push(1, "订单20240801100004已退单", "20240801100004");
        // The dot appears only after the notices are read from the database, hence the polling.
        until(() -> dot.getVisibility() == View.VISIBLE);

        click(home, R.id.orderLinear);
        waitForServer();
        click(home, R.id.rightImageLinear);
        MessageActivity messages = next(home, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The two notices appear in the order they were pushed.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("通知", GrabJobsTest.rowText(list, 0, R.id.messageState));
        assertEquals("系统将于今晚升级", GrabJobsTest.rowText(list, 0, R.id.messageInfo));
        assertEquals("退单", GrabJobsTest.rowText(list, 1, R.id.messageState));

        for (int i = 0; i < 2; i++) {
            GrabJobsTest.row(list, i).performClick();
            Activity info = next(messages, MessageInfoActivity.class);
            assertEquals(GrabJobsTest.rowText(list, i, R.id.messageInfo), text(info, R.id.text));
            // Opening each notice marks it read in the database, so the unread count goes from 1
            // to 0.
            assertEquals(1 - i, BaseDao.getInstance().QueryObject(NotificationInfo.class, "where isRead=?", "0").size());
        }
        until(() -> dot.getVisibility() == View.GONE);

        // a custom message is shown as the app's local notification
        Context app = RuntimeEnvironment.getApplication();
        // The custom message carries its own title, text, content type and id.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "通知").putExtra("cn.jpush.android.MESSAGE", "今日奖励已发放")
                .putExtra("cn.jpush.android.EXTRA", "{}").putExtra("cn.jpush.android.CONTENT_TYPE", "text")
                .putExtra("cn.jpush.android.MSG_ID", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's text is checked as 自定义消息.
        assertEquals("自定义消息", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theMessageListAddsTheNextPageAndEndsItsRefreshAndLoading() throws Exception {
        // Twenty-five notices are stored, more than the first page holds.
        for (int i = 0; i < 25; i++) {
            push(0, "通知" + i, "");
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        BGARefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        // The first page shows twenty notices.
        until(() -> list.getAdapter().getItemCount() == 20);
        refresh.beginLoadingMore();
        // Loading more adds the remaining five.
        until(() -> list.getAdapter().getItemCount() == 25);
        until(() -> {
            // Each poll first runs 300 ms of looper time so the layout can end its loading.
            idleFor(300);
            return !refresh.isLoadingMore();
        });
        // A load past the last page must end without adding rows or showing the empty-list view.
        refresh.beginLoadingMore(); // past the last page
        until(() -> {
            idleFor(300);
            return !refresh.isLoadingMore();
        });
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(View.GONE, messages.findViewById(R.id.noMsg).getVisibility());
        refresh.beginRefreshing();
        until(() -> refresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING);
        // Refreshing reloads from the start, so only the first twenty remain.
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
