/*
 * Covers Home's grab list and the open-order detail screens against the local ApiServer that
 * JobTest starts. FixedGeocoder replaces reverse geocoding with one fixed address. locate feeds a
 * GPS reading, after which Home loads the open orders, and waitForServer drains the requests and
 * their answers. row lays the list out at 480x800 so view holders exist. confirm taps the dialog's
 * OK, and myOrders asks the server for the runner's orders in progress, to check that a grab took
 * effect.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.HomeFreePurchaseOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeWorkOrderDetailActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab list on Home's first tab and the open-order detail screens. */
@Config(shadows = GrabJobsTest.FixedGeocoder.class)
public class GrabJobsTest extends JobTest {

    /** The phone's geocoder: one address for any point. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Replaces Geocoder.getFromLocation: whatever the point or maxResults, it returns a single
         * address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "江西省南昌市东湖区八一广场");
            return Collections.singletonList(address);
        }
    }

    /** A location fix near 八一广场, as the phone's GPS gives it; the open orders then load. */
    static void locate() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(28.6793);
        location.setLongitude(115.9107);
        location.setTime(System.currentTimeMillis());
        // The shadow's simulateLocation hands the reading to the listeners Home has registered,
        // which starts the list load.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    static RecyclerView grabList(FragmentActivity home) {
        // Home's first tab is the fragment tagged "0"; before sign-in has shown it, the lookup
        // returns null and this throws.
        return home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
    }

    /** The row at this position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // Scrolling alone lays nothing out under Robolectric. The explicit measure and layout bind
        // the holder, so findViewHolderForAdapterPosition is not null for a row scrolled into
        // view.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps OK on the confirm dialog that is showing. */
    static void confirm() {
        // Asserting isShowing makes a leftover, dismissed dialog fail here rather than take the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
    }

    /** The runner's orders in progress, fetched from the stand-in as the orders tab does. */
    static String myOrders() throws Exception {
        // type=1 with the signed-in user's token; the tests search the raw answer for an order
        // serial.
        String url = System.getProperty("dybr.api") + "/index.php?r=v1/order/orders&type=1&access-token="
                + MyApplication.getUserInfo().getToken();
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private RecyclerView locatedList(HomeActivity home) throws Exception {
        // The location comes first because the reading is what triggers the load that
        // waitForServer then waits out.
        locate();
        waitForServer();
        return grabList(home);
    }

    @Test
    public void grabListLoadsRefreshesLoadsMoreAndGrabs() throws Exception {
        HomeActivity home = signIn();
        RecyclerView list = locatedList(home);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("随意购", rowText(list, 0, R.id.name));
        assertEquals("收货地址：青山湖小区", rowText(list, 0, R.id.sendAddress));
        // A row taken over by the next order before the first one's distance is back shows only
        // its own.
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is bound to row 0 and then to row 1, as when a row is recycled. runOneTask
        // then delivers only the first pending answer, which must not write row 0's distance into
        // the reused view.
        TextView distance = recycled(list, 0, 1).findViewById(R.id.firstDist);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("", distance.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After everything runs, the view shows row 1's own pickup distance.
        assertEquals("取货：10.59km", distance.getText().toString());

        BGARefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // Loading more appends a second page of 4 rows, giving 14 with the last at index 13.
        refresh.beginLoadingMore();
        waitForServer();
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("发件地址：八一广场", rowText(list, 13, R.id.sendAddress));

        // Refreshing drops the extra page and shows the first 10 again.
        refresh.beginRefreshing();
        waitForServer();
        assertEquals(10, list.getAdapter().getItemCount());

        // Grabbing row 1 (order 20240801100022) removes it, so the work order from row 2 moves up
        // and 9 rows remain.
        row(list, 1).findViewById(R.id.button).performClick();
        confirm();
        waitForServer();
        assertEquals("订单接收成功", toast());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("随意办", rowText(list, 1, R.id.name));
        assertTrue(myOrders().contains("20240801100022"));
    }

    @Test
    public void anUnverifiedRunnerIsRefused() throws Exception {
        // User 13800000002 is refused by the app with a toast before any confirm dialog, so the
        // list keeps 10 rows and the server never gives the order away.
        HomeActivity home = signIn("13800000002", "123456");
        RecyclerView list = locatedList(home);
        row(list, 0).findViewById(R.id.button).performClick();
        assertEquals("您的实名认证暂未授权成功...", toast());
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(myOrders().contains("20240801100023"));
    }

    @Test
    public void openOrderDetailsShowTheOrderAndGrab() throws Exception {
        HomeActivity home = signIn();
        RecyclerView list = locatedList(home);

        // Rows open different detail screens by order type: row 0 a purchase, row 2 a work order,
        // row 1 a send order. next takes each started intent once.
        row(list, 0).performClick();
        Activity purchase = next(home, HomeFreePurchaseOrderDetailActivity.class);
        waitForServer();
        assertEquals("20240801100023", text(purchase, R.id.orderNumber));
        assertEquals("酱油一瓶、鸡蛋一盒", text(purchase, R.id.purchaseRequirement));
        assertEquals("旺中旺超市(交大店)", text(purchase, R.id.purchaseAddress));

        row(list, 2).performClick();
        Activity work = next(home, HomeFreeWorkOrderDetailActivity.class);
        waitForServer();
        assertEquals("帮忙看店两小时", text(work, R.id.doRequirement));
        assertEquals("0791-88003333", text(work, R.id.doAddressPhone));

        row(list, 1).performClick();
        Activity send = next(home, HomeFreeSendOrderDetailActivity.class);
        waitForServer();
        assertEquals("快递包裹两件", text(send, R.id.markers));
        assertEquals("何**", text(send, R.id.receiverName));
        assertEquals("否", text(send, R.id.isUrgentText));
        // A grab from the detail screen finishes it and also removes the row from Home's list, as
        // a grab from the list does.
        click(send, R.id.robOrder);
        confirm();
        waitForServer();
        assertTrue(send.isFinishing());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("随意办", rowText(list, 1, R.id.name));
        assertTrue(myOrders().contains("20240801100022"));

        ((BGARefreshLayout) home.findViewById(R.id.refreshLayout)).beginLoadingMore();
        waitForServer();
        // After loading more, row 10 is order 20240801100012, whose urgent flag shows "是" (yes),
        // where the earlier send order showed "否" (no).
        row(list, 10).performClick();
        Activity hurried = next(home, HomeFreeSendOrderDetailActivity.class);
        waitForServer();
        assertEquals("20240801100012", text(hurried, R.id.orderNumber));
        assertEquals("是", text(hurried, R.id.isUrgentText));
    }

    @Test
    public void leavingHomeStopsItsLocation() throws Exception {
        HomeActivity home = signIn();
        ShadowLocationManager manager = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        // Home registered a location listener during sign-in.
        assertFalse(manager.getLocationUpdateListeners().isEmpty());
        // Back twice leaves the app; Android then destroys Home.
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Robolectric does not destroy a finishing activity by itself; onDestroy is called here so
        // Home's removal of its listener can be checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }
}
