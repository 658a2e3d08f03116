/*
 * Drives the runner's orders tab, the order detail screens and the route map through Robolectric,
 * against the local server held in the inherited server field. Each test signs in with the JobTest
 * helpers and acts on rows and dialog buttons. It then checks both what the screen shows and the
 * order as read back over HTTP from v1/order/info. The list, rows and row helpers lay the
 * RecyclerView out at a fixed size before reading its children. Location fixes go through the
 * shadow LocationManager, and camera results are simulated by writing a JPEG to the Uri the app
 * asked for. PositionJobTest reuses fix, row and takePicture.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import com.dorrivan.dybr.activity.FreePurchaseOrderDetailActivity;
import com.dorrivan.dybr.activity.FreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.FreeWorkOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.MapRoutePlanActivity;
import com.dorrivan.dybr.adapter.OrderAdapter;
import com.dorrivan.dybr.bean.response.OrderRes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** My orders, the fulfilment detail and the route map. */
@Config(shadows = GrabJobsTest.FixedGeocoder.class)
public class MyOrdersJobsTest extends JobTest {

    @Test
    public void ordersTabListsOngoingAndFinishedWithTheUnfinishedBadge() throws Exception {
        HomeActivity home = ordersTab();
        // Five is also the number of ongoing rows listed below, and the badge must be shown as
        // well as filled in.
        assertEquals("5", text(home, R.id.unFinishWorkCount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.unFinishWorkCount).getVisibility());
        // Rows come in adapter order, and a button's text is appended only when the button is
        // visible, which is why the 待进行 row ends at its address.
        assertEquals("[取消中 收货地址：秋水广场 订单取消, 取消中 发件地址：红谷滩万达广场 订单取消, "
                + "进行中 办事地址：南昌火车站 完成订单, 进行中 收货地址：华东交通大学北区 完成订单, 待进行 发件地址：八一广场]",
                rows(home, 0).toString());
        // finishText switches to the finished tab, which is child fragment tag "1" and loads its
        // own list from the server.
        click(home, R.id.finishText);
        waitForServer();
        assertEquals("[已完成 发件地址：青山湖小区, 已完成 办事地址：江西省博物馆, 待评价 收货地址：滕王阁, 已取消 发件地址：绳金塔]",
                rows(home, 1).toString());
        // A row taken over by an order in a status the list does not name keeps nothing of it.
        RecyclerView list = list(home, 0);
        ((OrderAdapter) list.getAdapter()).setList(new Gson().fromJson("{\"list\":[{\"o_type\":3,\"o_status\":\"2\"},"
                + "{\"o_type\":3,\"o_status\":\"3\"}]}", OrderRes.class).getList());
        View row = recycled(list, 0, 1);
        // Statuses "2" and "3" of type 3 are the case checked here: the state text must come out
        // empty and the button hidden on the row view bound at index 1.
        assertEquals("", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void completeOnARowTakesTheReceiptCodeAndRefusesAWrongOne() throws Exception {
        HomeActivity home = ordersTab();
        // A wrong code first: besides the failure toast, the row count staying at five shows the
        // order was not dropped from the list.
        complete(home, "南昌火车站", "0000");
        assertEquals("校验收货码失败", toast());
        assertEquals(5, rows(home, 0).size());
        complete(home, "南昌火车站", "3456");
        assertEquals("订单完成", toast());
        assertFalse(rows(home, 0).toString().contains("南昌火车站"));
        // The server's record is checked too: status "8" for order 20240801100003 after the right
        // code.
        assertEquals("8", order("20240801100003").get("o_status").getAsString());
    }

    @Test
    public void aFailedAnswerAfterLoadingMoreReloadsTheFirstPage() throws Exception {
        HomeActivity home = signIn();
        // Six more orders grabbed make eleven ongoing ones: two pages.
        for (String sn : new String[] {"13", "14", "15", "16", "21", "23"}) {
            // Each serial is the fixed prefix plus two digits, for example "13" gives
            // 20240801100013; these are posted before the tab is opened, so its first load already
            // sees eleven orders.
            post("v1/order/react", new FormBody.Builder().add("sn", "202408011000" + sn).build());
        }
        click(home, R.id.orderLinear);
        waitForServer();
        ((BGARefreshLayout) list(home, 0).getParent()).beginLoadingMore();
        waitForServer();
        // All eleven count as children only because list() lays the RecyclerView out 10000 px
        // tall.
        assertEquals(11, list(home, 0).getChildCount());
        // The cancel request was answered elsewhere meanwhile: refusing it on its row fails and
        // the tab reloads.
        post("v1/order/agree", new FormBody.Builder().add("code", "20240801100005").add("act", "0").build());
        row(home, "秋水广场").findViewById(R.id.button).performClick();
        dialogButton(R.id.btn_dialog_cancel);
        waitForServer();
        assertEquals("该订单没有取消申请", toast());
        // Ten rather than eleven shows that after the failure only the first page was loaded
        // again.
        assertEquals(10, list(home, 0).getChildCount());
    }

    @Test
    public void aCancelRequestIsAgreedWithTheComputedRefundOrRefused() throws Exception {
        HomeActivity home = ordersTab();
        // Agreeing to cancel a send order: the refund is worked out from where the runner is.
        row(home, "红谷滩万达广场").findViewById(R.id.button).performClick();
        dialogButton(R.id.btn_dialog_ok);
        // The location fix is given only after OK is tapped; the refund checked below is worked
        // out from this point (longitude 115.8540, latitude 28.7090).
        fix(115.8540, 28.7090);
        waitForServer();
        assertEquals("请求成功", toast());
        JsonObject cancelled = order("20240801100004");
        // An agreed cancel leaves the send order with status "5" on the server.
        assertEquals("5", cancelled.get("o_status").getAsString());
        // 5884 m became 4406 m: 2 started km at 3 each come off the price of 20.
        assertEquals("14.00", cancelled.get("refund_money").getAsString());

        // Refusing puts the purchase order back as it was before the request.
        row(home, "秋水广场").findViewById(R.id.button).performClick();
        // The cancel button of the same dialog refuses the request.
        dialogButton(R.id.btn_dialog_cancel);
        waitForServer();
        assertEquals("请求成功", toast());
        assertEquals("1", order("20240801100005").get("o_status").getAsString());
        assertEquals("[进行中 办事地址：南昌火车站 完成订单, 进行中 收货地址：华东交通大学北区 完成订单, 待进行 发件地址：八一广场]",
                rows(home, 0).toString());
    }

    @Test
    public void fulfilmentDetailTakesBothPhotosCompletesAndCalls() throws Exception {
        HomeActivity home = ordersTab();
        // Each row opens the detail screen of its order's type.
        assertEquals("20240801100002", text(open(home, "华东交通大学北区", FreePurchaseOrderDetailActivity.class), R.id.orderNumber));
        assertEquals("20240801100003", text(open(home, "南昌火车站", FreeWorkOrderDetailActivity.class), R.id.orderNumber));
        // A purchase order under a cancel request, with no delivery photo, takes no receipt photo.
        assertEquals(View.GONE, open(home, "秋水广场", FreePurchaseOrderDetailActivity.class).findViewById(R.id.takePhoto).getVisibility());
        // The send order at 八一广场 starts as 待进行, so the pickup photo is still to be taken.
        FreeSendOrderDetailActivity detail = open(home, "八一广场", FreeSendOrderDetailActivity.class);
        assertEquals("20240801100001", text(detail, R.id.orderNumber));
        assertEquals("待进行", text(detail, R.id.orderState));

        // The pickup photo alone moves the order from 待进行 to 进行中, as the next check shows.
        takePicture(detail, R.id.takePhoto);
        waitForServer();
        assertEquals("进行中", text(detail, R.id.orderState));
        assertEquals(1, ((GridView) detail.findViewById(R.id.takeImageGridView)).getAdapter().getCount());
        // What reached the stand-in is the picture scaled down to at most 1280 px.
        String path = order("20240801100001").getAsJsonArray("recimg").get(0).getAsJsonObject().get("image").getAsString();
        byte[] upload = get(path).bytes();
        Bitmap uploaded = BitmapFactory.decodeByteArray(upload, 0, upload.length);
        assertEquals("800x600", uploaded.getWidth() + "x" + uploaded.getHeight());
        // targetPhoto is the second photo and fills its own grid, separate from the first.
        takePicture(detail, R.id.targetPhoto);
        waitForServer();
        assertEquals(1, ((GridView) detail.findViewById(R.id.targetImageGridView)).getAdapter().getCount());

        // rightText opens the code dialog; the code is typed straight into its message view before
        // OK.
        click(detail, R.id.rightText);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).setText("1234");
        dialogButton(R.id.btn_dialog_ok);
        waitForServer();
        assertEquals("订单完成", toast());
        assertEquals("待评价", text(detail, R.id.orderState));

        // Each call link starts ACTION_CALL: the sender's number first, then the receiver's.
        click(detail, R.id.callSendLinear);
        assertCall(detail, "tel:13900000001");
        click(detail, R.id.callReceiveLinear);
        assertCall(detail, "tel:13700000011");

        // The orders tab reloads when a push arrives: the delivered order has left it.
        assertEquals(5, rows(home, 0).size());
        Context app = RuntimeEnvironment.getApplication();
        // The intent mimics a JPush notification with a state-0 EXTRA; afterwards both the list
        // and the badge count go from five to four.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"state\":0,\"message\":\"通知\",\"data\":\"\",\"time\":\"1722480000\"}"));
        waitForServer();
        assertFalse(rows(home, 0).toString().contains("八一广场"));
        assertEquals("4", text(home, R.id.unFinishWorkCount));
    }

    @Test
    public void aDetailThatDidNotLoadOpensNoRouteAndStillTheCamera() throws Exception {
        HomeActivity home = signIn();
        fix(115.8540, 28.7090);
        waitForServer();
        click(home, R.id.orderLinear);
        waitForServer();
        // The connection is lost: each detail then fails to load.
        server.stop();
        String[] places = {"南昌火车站", "八一广场", "华东交通大学北区"};
        Class<?>[] types = {FreeWorkOrderDetailActivity.class, FreeSendOrderDetailActivity.class, FreePurchaseOrderDetailActivity.class};
        // places and types are parallel arrays: each place is paired with the detail class its row
        // opens.
        for (int i = 0; i < places.length; i++) {
            Activity detail = open(home, places[i], types[i].asSubclass(Activity.class));
            assertEquals("网络连接异常，请稍后重试...", toast());
            // A detail without data shows 定位失败 instead of opening the route map.
            click(detail, R.id.diliverLineLinear);
            assertEquals("定位失败", toast());
            for (int button : new int[] {R.id.takePhoto, R.id.targetPhoto}) {
                // Idling before each tap lets the previous tap's handling finish so the next click
                // is taken.
                shadowOf(Looper.getMainLooper()).idle();
                click(detail, button);
                // The camera still opens even though no order data loaded.
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(detail).getNextStartedActivity().getAction());
            }
        }
    }

    @Test
    public void routeMapDrawsTheWalkBikeAndDriveRoutes() throws Exception {
        HomeActivity home = signIn();
        fix(115.8540, 28.7090);
        waitForServer();
        click(home, R.id.orderLinear);
        waitForServer();
        FreeSendOrderDetailActivity detail = open(home, "八一广场", FreeSendOrderDetailActivity.class);
        // The route link on a loaded send detail opens MapRoutePlanActivity.
        click(detail, R.id.diliverLineLinear);
        MapRoutePlanActivity map = next(detail, MapRoutePlanActivity.class);
        List<Overlay> overlays = ((MapView) map.findViewById(R.id.mapView)).getMap().getOverlays();
        // Driving first, then each tab: every answer replaces what was drawn with its own route
        // from here to the pickup point (the order has not been picked up yet).
        Overlay last = null;
        // 0 means no click: the first pass checks the driving route drawn when the map opens.
        for (int tab : new int[] {0, R.id.walkLinear, R.id.bikeLinear, R.id.carLinear}) {
            if (tab != 0) {
                click(map, tab);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A single overlay that differs from the previous pass shows each answer removed the
            // earlier route before drawing its own.
            assertEquals(1, overlays.size());
            assertNotSame(last, overlays.get(0));
            last = overlays.get(0);
            List<LatLng> points = ((Polyline) last).getPoints();
            // The route runs from the fix to the pickup point; printed doubles drop trailing
            // zeros, so 115.8540 appears as 115.854.
            assertEquals("28.709,115.854 28.6793,115.9107", points.get(0).latitude + "," + points.get(0).longitude
                    + " " + points.get(1).latitude + "," + points.get(1).longitude);
        }
    }

    /**
     * Signs in, switches to the orders tab and waits for its first load.
     */
    private HomeActivity ordersTab() throws Exception {
        HomeActivity home = signIn();
        click(home, R.id.orderLinear);
        waitForServer();
        return home;
    }

    /** Opens the detail of the ongoing row whose first address names the place. */
    private <T extends Activity> T open(HomeActivity home, String place, Class<T> type) throws Exception {
        // Tapping the row body, not its button, opens the detail; the wait follows next() so the
        // detail has loaded before it is returned.
        row(home, place).performClick();
        T detail = next(home, type);
        waitForServer();
        return detail;
    }

    /** The camera writes a picture where it was asked to and returns. */
    static void takePicture(Activity detail, int button) throws Exception {
        click(detail, button);
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = detail.getContentResolver().openOutputStream(uri)) {
            // The picture is 1600x1200 and saved as a JPEG at quality 90.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Takes the next started intent and checks that it is a call to the given tel: Uri.
     */
    private static void assertCall(Activity detail, String number) {
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(number, call.getDataString());
        // ButterKnife takes the next tap only once the main looper has moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A location fix as the phone reports it. */
    static void fix(double longitude, double latitude) {
        // The fix carries the current wall time and elapsed-realtime nanos, and simulateLocation
        // hands it to the app's location listeners.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(longitude);
        here.setLatitude(latitude);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
    }

    /**
     * Taps a row's button, waits, types the code into the newest dialog, confirms and waits for
     * the answer.
     */
    private void complete(HomeActivity home, String place, String code) throws Exception {
        row(home, place).findViewById(R.id.button).performClick();
        waitForServer();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).setText(code);
        dialogButton(R.id.btn_dialog_ok);
        waitForServer();
    }

    /**
     * Always acts on the most recently shown dialog, so a newer dialog would take the click
     * instead.
     */
    private static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** The order as the stand-in holds it, asked for as the app asks. */
    private JsonObject order(String sn) throws Exception {
        // The request uses the signed-in user's token, and only the "data" object of the answer is
        // returned.
        String body = get("/index.php?r=v1/order/info&access-token=" + MyApplication.getUserInfo().getToken() + "&sn=" + sn).string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** A request of the runner's, sent as the app sends it. */
    private void post(String route, FormBody form) throws Exception {
        // The URL is built on the server's listening port with the signed-in token; the response
        // is closed unread.
        String url = "http://127.0.0.1:" + server.getListeningPort() + "/index.php?r=" + route + "&access-token="
                + MyApplication.getUserInfo().getToken();
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().close();
    }

    private ResponseBody get(String path) throws Exception {
        String url = "http://127.0.0.1:" + server.getListeningPort() + path;
        // The body is returned unread; the caller's bytes() or string() consumes it.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body();
    }

    static RecyclerView list(HomeActivity home, int tab) {
        // Tag "1" finds the orders fragment, and its child tagged with the tab index holds that
        // tab's list.
        Fragment orders = home.getSupportFragmentManager().findFragmentByTag("1");
        Fragment fragment = orders.getChildFragmentManager().findFragmentByTag("" + tab);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080x10000 makes every row a child view, so getChildCount
        // covers the whole list rather than one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** Each row as "state sendAddress button" (the button only when shown). */
    private static List<String> rows(HomeActivity home, int tab) {
        // Each call lays the list out again, so it reflects changes made since the last read.
        RecyclerView list = list(home, tab);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView button = (TextView) row.findViewById(R.id.button);
            rows.add(((TextView) row.findViewById(R.id.state)).getText() + " "
                    + ((TextView) row.findViewById(R.id.sendAddress)).getText()
                    + (button.getVisibility() == View.VISIBLE ? " " + button.getText() : ""));
        }
        return rows;
    }

    /** The ongoing row whose first address names the place. */
    static View row(HomeActivity home, String place) {
        // Only the ongoing tab (index 0) is searched.
        RecyclerView list = list(home, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // endsWith is used because the address text carries a label before the place; the
            // first matching row is returned.
            if (((TextView) row.findViewById(R.id.sendAddress)).getText().toString().endsWith(place)) {
                return row;
            }
        }
        // A missing place fails the test with the place named in the message.
        throw new AssertionError("no row for " + place);
    }
}
