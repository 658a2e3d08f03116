package com.dorrivan.dybr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.LoginActivity;

import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: the API stand-in on a free port of 127.0.0.1 with dybr.api pointing
 * at it, the runtime permissions granted as a user taps "allow", and waiting for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static volatile int port;
    /** What the app asked for on other host names than the stand-in's, in order. */
    protected static final List<URI> ELSEWHERE = new CopyOnWriteArrayList<>();
    /** The images come from other host names (img.example ...): they too reach the stand-in. */
    private static final ProxySelector TO_SERVER = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            if (!"127.0.0.1".equals(uri.getHost())) {
                ELSEWHERE.add(uri);
            }
            return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, new File("stubs/data"));
        server.start();
        System.setProperty("dybr.api", "http://127.0.0.1:" + server.getListeningPort());
        port = server.getListeningPort();
        ProxySelector.setDefault(TO_SERVER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() throws Exception {
        // ButterKnife takes no click until the main looper has run once after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("dybr.api");
        ELSEWHERE.clear();
        // EventBus's default instance outlives the test's application: start the next one clean.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // So does FileProvider's cache of the storage folders of the first test that used it.
        field = FileProvider.class.getDeclaredField("sCache");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }

    private static Dispatcher dispatcher() throws Exception {
        Field field = OkHttpUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        return ((OkHttpClient) field.get(null)).dispatcher();
    }

    /** Runs the main looper until every request has been answered and its answer handled. */
    protected void waitForServer() throws Exception {
        Dispatcher dispatcher = dispatcher();
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3) {
            assertTrue("the API stand-in did not answer", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
                Thread.sleep(10);
            }
        }
    }

    /** Waits until every request has been answered, its answer left waiting on the main looper. */
    protected static void waitForAnswers() throws Exception {
        Dispatcher dispatcher = dispatcher();
        long end = System.currentTimeMillis() + 20000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            assertTrue("the API stand-in did not answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** A row of the list bound to one entry and then, as when it is recycled, to another. */
    @SuppressWarnings("unchecked")
    protected static View recycled(RecyclerView list, int first, int second) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, first);
        list.getAdapter().bindViewHolder(holder, second);
        return holder.itemView;
    }

    /** Lets virtual time pass on the main looper (delayed messages, count-downs). */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app as the phone starts it: its launcher intent. */
    protected ActivityController<? extends Activity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    /**
     * Signs in as a user does the first time: the splash finds no saved login and opens Login,
     * where the mobile and password are typed; returns the Home screen that Login opens.
     */
    protected HomeActivity signIn(String mobile, String password) throws Exception {
        Activity guide = launch().get();
        waitForServer();
        idleFor(2000);
        LoginActivity login = next(guide, LoginActivity.class);
        type(login, R.id.userPhone, mobile);
        type(login, R.id.userPass, password);
        click(login, R.id.login);
        waitForServer();
        HomeActivity home = next(login, HomeActivity.class);
        waitForServer();
        return home;
    }

    /** The seeded verified runner. */
    protected HomeActivity signIn() throws Exception {
        return signIn("13800000001", "123456");
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(),
                expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view to click", view != null);
        view.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
