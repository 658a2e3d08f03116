/*
 * Checks that signing in as a runner with one order under way starts SendLocalService, that a
 * location fix then reaches the server's record for that runner, and that completing the last
 * order stops the service. Robolectric only records a started service, so the test builds and
 * creates it from the recorded intent, and later destroys it itself. After that, a fix a minute
 * later must leave the last position unchanged.
 */
package com.dorrivan.dybr;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivan.dybr.activity.FreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.service.SendLocalService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static com.dorrivan.dybr.MyOrdersJobsTest.fix;
import static com.dorrivan.dybr.MyOrdersJobsTest.row;
import static com.dorrivan.dybr.MyOrdersJobsTest.takePicture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Position reporting while the runner has orders under way. */
public class PositionJobTest extends JobTest {

    @Test
    public void positionReachesTheStandInWhileAnOrderIsOngoingAndReportingStopsWithNone() throws Exception {
        // 13800000004 has one order under way: Home starts the reporting at sign-in.
        HomeActivity home = signIn("13800000004", "123456");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The recorded start intent is used to build the service, and create() is what lets it
        // receive fixes.
        Intent started = app.getNextStartedService();
        assertEquals(SendLocalService.class.getName(), started.getComponent().getClassName());
        ServiceController<SendLocalService> service = Robolectric.buildService(SendLocalService.class, started).create();
        fix(115.8540, 28.7090);
        waitForServer();
        // The server keeps the last position per phone number as "longitude,latitude".
        assertEquals("115.854,28.709", server.lastPosition("13800000004"));

        // The runner delivers it (delivery photo, receipt code): none is left, so the reporting stops.
        click(home, R.id.orderLinear);
        waitForServer();
        // This runner's single ongoing order is the one at 南昌大学前湖校区.
        row(home, "南昌大学前湖校区").performClick();
        FreeSendOrderDetailActivity detail = next(home, FreeSendOrderDetailActivity.class);
        waitForServer();
        takePicture(detail, R.id.targetPhoto);
        waitForServer();
        click(detail, R.id.rightText);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).setText("2424");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        waitForServer();
        // Completing the last order must record a stop of SendLocalService.
        assertEquals(SendLocalService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Stopped, it takes no more fixes: a minute on, nothing new arrives.
        service.destroy();
        idleFor(61000);
        fix(115.8600, 28.7100);
        waitForServer();
        // The unchanged value shows the second fix (115.8600, 28.7100) was never sent.
        assertEquals("115.854,28.709", server.lastPosition("13800000004"));
    }
}
