/*
 * Drives the settings, help, version-update and favourite-runner screens under Robolectric against
 * the local ApiServer, each test signing in first and then tapping from screen to screen with the
 * inherited click and next helpers. openSettings is the shared route into SettingActivity.
 * serveNewerVersion replaces the running server with one seeded from a temporary copy whose
 * version file is raised to 2, so the update prompts appear. pushNewOrder sends a push broadcast
 * to test the order sound. storedList asks the server directly over HTTP, so a test can check what
 * the server kept after rows are deleted in the UI.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import apiserver.ApiServer;

import com.dorrivan.dybr.activity.AboutUsActivity;
import com.dorrivan.dybr.activity.CustomerActivity;
import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.LoginActivity;
import com.dorrivan.dybr.activity.ModifyCashAccountActivity;
import com.dorrivan.dybr.activity.MyHelperActivity;
import com.dorrivan.dybr.activity.QuestionInfoActivity;
import com.dorrivan.dybr.activity.SettingActivity;
import com.dorrivan.dybr.activity.StoreAndHideWorkerActivity;
import com.dorrivan.dybr.activity.SuggestionBackActivity;
import com.zhy.zhylib.utils.PreferenceUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobsTest extends JobTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards; serveNewerVersion copies the
     * seed files into it, so the files under stubs/data are left unchanged.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens Settings from Home's Mine tab. */
    private SettingActivity openSettings(HomeActivity home) throws Exception {
        click(home, R.id.mineLinear);
        // Runs the main looper's queued work from the mineLinear tap before settingLinear is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.settingLinear);
        SettingActivity setting = next(home, SettingActivity.class);
        // Callers read versionCode right away, and its text depends on the version answer from the
        // server, so the request made when the screen opens is awaited here.
        waitForServer();
        return setting;
    }

    /** The API stand-in started again from a copy of its seed data with a newer runner apk. */
    private void serveNewerVersion() throws Exception {
        // newFolder throws if "data" already exists in this test's folder, so this can run only
        // once per test.
        File data = folder.newFolder("data");
        // The path is relative to the working directory, so tests must run where stubs/data
        // resolves; a subfolder would be copied only as an empty directory.
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File version = new File(data, "version.json");
        String json = new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8);
        // The replace needs the seed file to hold the key with exactly one space before the 1; the
        // written file is otherwise the same JSON with runner version 2.
        Files.write(version.toPath(), json.replace("\"and_runner_ver\": 1", "\"and_runner_ver\": 2")
                .getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first; port 0 takes any free port, and dybr.api is pointed at
        // it afterwards so later requests, storedList's included, reach the new server.
        server.stop();
        server = new ApiServer(0, data);
        server.start();
        System.setProperty("dybr.api", "http://127.0.0.1:" + server.getListeningPort());
    }

    /** A new-order push (state 2) as JPush delivers it. */
    private void pushNewOrder() {
        String order = "{\"order_sn\":\"20240801100011\",\"o_type\":1,\"p_from\":\"红谷滩万达广场\","
                + "\"loc_from\":\"115.846600,28.697400\",\"p_end\":\"南昌火车站\",\"loc_end\":\"115.916700,28.667400\","
                + "\"prepay\":12,\"is_offer\":1,\"remark\":\"行李箱一个\",\"created_at\":1722476500}";
        // JSONObject.quote puts the order into extra as a quoted string value, not as a nested
        // object.
        String extra = "{\"state\":2,\"message\":\"新订单\",\"time\":\"1722476500\",\"data\":"
                + JSONObject.quote(order) + "}";
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // setPackage limits delivery to receivers in the app's own package.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory("com.dorrivan.dybr");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric delivers broadcasts through the main looper, so idling here lets any
        // receiver run, and any sound start, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String storedList(String token, String status) throws Exception {
        // token and status go into the query unencoded, so they must hold only URL-safe
        // characters. In the shown ApiServer a status other than "1" selects favourites, not
        // hidden runners.
        Request request = new Request.Builder().url(System.getProperty("dybr.api")
                + "/index.php?r=v1/fav&access-token=" + token + "&status=" + status).build();
        // The call runs on the test thread and returns the raw JSON text; body().string() reads
        // the body and closes it.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void serviceFaqAndAboutOpenWithTheirText() throws Exception {
        HomeActivity home = signIn();
        click(home, R.id.mineLinear);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.onLineServiceLinear);
        // The customer-service screen opens from the mineLinear page itself, so it is checked
        // before openSettings taps mineLinear again.
        assertTrue(text(next(home, CustomerActivity.class), R.id.text).contains("客服微信"));
        SettingActivity setting = openSettings(home);
        click(setting, R.id.questionInfoLinear);
        assertTrue(text(next(setting, QuestionInfoActivity.class), R.id.text).startsWith("问：我想成为贵平台的帮手"));
        click(setting, R.id.aboutUsLinear);
        assertTrue(text(next(setting, AboutUsActivity.class), R.id.text).contains("速达通跑腿APP"));
    }

    @Test
    public void orderSoundSwitchIsSavedAndDrivesThePushSound() throws Exception {
        // Without a registered MediaInfo, Robolectric's MediaPlayer shadow rejects the data
        // source. This registers the raw sound1 resource URI with a 1000 ms length and no
        // preparation delay, so a player built on it can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                        + "/" + R.raw.sound1)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Only players created after this line are recorded, so an empty list shows that the first
        // push created no player at all.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity home = signIn();
        SettingActivity setting = openSettings(home);
        click(setting, R.id.switchView);
        // The default of 1 means a 0 can only have been written by the switch tap; the second read
        // uses a default of 0 for the same reason.
        assertEquals(0, PreferenceUtils.getInstance().getInt(setting, "MUSIC", "MUSIC_STATE", 1));
        pushNewOrder();
        assertTrue("no sound while the switch is off", players.isEmpty());

        click(setting, R.id.switchView);
        assertEquals(1, PreferenceUtils.getInstance().getInt(setting, "MUSIC", "MUSIC_STATE", 0));
        pushNewOrder();
        // Creating a player is not enough: anyMatch needs one that has actually started playing.
        assertTrue("the order sound plays", players.stream().anyMatch(MediaPlayer::isPlaying));
    }

    @Test
    public void currentVersionIsNotOfferedAtStartNorInSettings() throws Exception {
        HomeActivity home = signIn();
        // Robolectric resets the latest dialog between tests, so null here means signing in showed
        // no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SettingActivity setting = openSettings(home);
        // With the seed's version 1, versionCode shows the version number and the update tap only
        // toasts that the app is up to date.
        assertEquals("1.0", text(setting, R.id.versionCode));
        click(setting, R.id.versionUpdate);
        assertEquals("当前已是最新版本", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionIsOfferedAtStartAndInSettings() throws Exception {
        serveNewerVersion();
        HomeActivity home = signIn();
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(atStart != null && atStart.isShowing());
        SettingActivity setting = openSettings(home);
        // With version 2 on the server, the same view shows the update prompt instead of the
        // version number.
        assertEquals("立即更新", text(setting, R.id.versionCode));
        click(setting, R.id.versionUpdate);
        AlertDialog inSettings = ShadowAlertDialog.getLatestAlertDialog();
        // A different instance shows that the Settings tap built its own dialog, rather than the
        // start-up dialog being reported again.
        assertNotSame(atStart, inSettings);
        assertTrue(inSettings.isShowing());
        assertEquals("发现新版本，是否立即更新？", shadowOf(inSettings).getMessage().toString());
    }

    @Test
    public void settingsOpenAccountSendFeedbackAndLogOut() throws Exception {
        SettingActivity setting = openSettings(signIn());
        click(setting, R.id.setAccountLinear);
        // Only next checks this step; the returned activity is not used.
        next(setting, ModifyCashAccountActivity.class);

        click(setting, R.id.adviceLinear);
        SuggestionBackActivity feedback = next(setting, SuggestionBackActivity.class);
        click(feedback, R.id.confirm);
        // This toast is not the server's empty-feedback message, so the empty text is refused
        // before any request is sent.
        assertEquals("请输入您的意见或建议", toast());
        // ButterKnife ignores further clicks until a task it posts re-enables them, so the looper
        // must run between the two confirm taps.
        shadowOf(Looper.getMainLooper()).idle();
        type(feedback, R.id.suggestionText, "希望增加夜间模式");
        click(feedback, R.id.confirm);
        waitForServer();
        assertEquals("提交成功，感谢您的反馈", toast());
        // A successful submit closes the feedback screen.
        assertTrue(feedback.isFinishing());

        click(setting, R.id.loginOut);
        next(setting, LoginActivity.class);
    }

    @Test
    public void favouriteAndHiddenRunnersAreListedAndRemoved() throws Exception {
        signIn();
        String token = MyApplication.getUserInfo().getToken();
        // MyHelperActivity is built directly instead of being reached by taps; signIn is still
        // needed so MyApplication holds the user and token used by storedList.
        MyHelperActivity helper = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        click(helper, R.id.hideWorkerLinear);
        StoreAndHideWorkerActivity hidden = next(helper, StoreAndHideWorkerActivity.class);
        waitForServer();
        // The counts of one hidden runner and two favourites come from the seed data for the
        // signed-in user.
        assertEquals(1, list(hidden).getAdapter().getItemCount());

        click(helper, R.id.storeWorkerLinear);
        StoreAndHideWorkerActivity favourites = next(helper, StoreAndHideWorkerActivity.class);
        waitForServer();
        RecyclerView list = list(favourites);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is deleted too while the answer for the first waits to be handled.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitForAnswers();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Index 1 still holds the second row because the answer to the first delete has not yet
        // been applied to the adapter.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        waitForServer();
        assertEquals("删除成功", toast());
        assertEquals(0, list.getAdapter().getItemCount());
        String stored = storedList(token, "0");
        // Both favourite runners must be gone from the server's favourites list, not only from the
        // adapter.
        assertFalse(stored.contains("R0004") || stored.contains("R0003"));
    }

    @Test
    public void backTwiceOnHomeLeavesTheApp() throws Exception {
        HomeActivity home = signIn();
        home.onBackPressed();
        // The first back press only shows the press-again toast and leaves Home open; the second
        // one finishes it.
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
