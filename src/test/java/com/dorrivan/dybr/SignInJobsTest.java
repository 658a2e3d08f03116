/*
 * Tests the launch path through the splash screen, login, registration and forgotten-password
 * reset against the local ApiServer, using helpers inherited from JobTest. openLogin and
 * launchAnswering launch the app, wait for the server, run the looper for idleFor(2000), then
 * expect Login. logIn and requestCode type into fields and wait for the server's answer. SMS codes
 * are read back from the server with lastCode instead of from a phone, and saved reads the LOGIN
 * preferences where a successful login leaves the credentials. Within a test, MyApplication's user
 * and those preferences carry from one step to the next, so a second launch after a login can go
 * straight to Home.
 */
package com.dorrivan.dybr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorrivan.dybr.activity.ForgetPassActivity;
import com.dorrivan.dybr.activity.HomeActivity;
import com.dorrivan.dybr.activity.LoginActivity;
import com.dorrivan.dybr.activity.RegistActivity;
import com.dorrivan.dybr.activity.UserAgreementActivity;
import com.dorrivan.dybr.util.Code;

import com.zhy.zhylib.utils.DesUtils;
import com.zhy.zhylib.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, login, register and forgotten password, from the launcher. */
public class SignInJobsTest extends JobTest {

    /** Launches the app; with no saved login the splash opens Login. */
    private LoginActivity openLogin() throws Exception {
        Activity guide = launch().get();
        waitForServer();
        // The looper is advanced only after the server has answered, so the splash can move on to
        // Login within the test.
        idleFor(2000);
        return next(guide, LoginActivity.class);
    }

    /** Types mobile and password into Login and taps login; waits for the stand-in. */
    private void logIn(LoginActivity login, String mobile, String password) throws Exception {
        type(login, R.id.userPhone, mobile);
        type(login, R.id.userPass, password);
        click(login, R.id.login);
        waitForServer();
    }

    /** Fills the SMS code field from what the stand-in sent after the code button is tapped. */
    private void requestCode(Activity activity, String mobile) throws Exception {
        type(activity, R.id.userPhone, mobile);
        click(activity, R.id.codeText);
        waitForServer();
        // Every caller relies on this toast meaning that the server accepted the mobile and stored
        // a code, which lastCode then returns.
        assertEquals("验证码已发送", toast());
    }

    private static String saved(String key) {
        // The empty-string default makes a missing key read as "", which is what a failed login is
        // expected to leave.
        return PreferenceUtils.getInstance().getString(RuntimeEnvironment.getApplication(), "LOGIN", key, "");
    }

    /**
     * Launches the app and answers its permission requests in turn, as the system's dialog does;
     * with no saved login the splash then opens Login.
     */
    private void launchAnswering(boolean... granted) throws Exception {
        Activity guide = launch().get();
        for (boolean grant : granted) {
            // Robolectric records each permission request as a started activity whose intent
            // carries the requested names; a missing request makes this null, so launchAnswering
            // fails if the splash asks fewer times than answers are given.
            Intent request = shadowOf(guide).getNextStartedActivity();
            String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            // Every name in one request gets the same answer.
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant) {
                // Granting on the application shadow as well lets later permission checks see the
                // grant, not only the result callback.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            }
            // RESULT_OK with the names and results extras is the form Activity turns into an
            // onRequestPermissionsResult call.
            shadowOf(guide).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
        waitForServer();
        idleFor(2000);
        next(guide, LoginActivity.class);
    }

    @Test
    public void splashGoesOnOnceThePermissionsItAsksForAreAnswered() throws Exception {
        // Denied permissions stay on the application shadow across the three launches, so each
        // launch starts from the set given just before it.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE); // the phone state granted before
        launchAnswering(true);
        app.denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE); // first start
        launchAnswering(true);
        app.denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        launchAnswering(false, true); // push refused, then the device permission asked on its own
    }

    @Test
    public void splashOpensLoginWithoutSavedLoginAndHomeWithIt() throws Exception {
        // A fresh launch after this login must reach Home and leave the same account in
        // MyApplication.
        logIn(openLogin(), "13800000001", "123456");
        Activity guide = launch().get();
        waitForServer();
        idleFor(2000);
        next(guide, HomeActivity.class);
        assertEquals("13800000001", MyApplication.getUserInfo().getMobile());
    }

    @Test
    public void loginOpensHomeOnTheGrabTabAndSavesTheCredentials() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "123456");
        HomeActivity home = next(login, HomeActivity.class);
        assertEquals("抢单", text(home, R.id.title));
        // Home opens with billLinear selected and the grab-orders title.
        assertTrue(home.findViewById(R.id.billLinear).isSelected());
        String token = MyApplication.getUserInfo().getToken();
        assertEquals("13800000001", saved("LOGIN_NAME"));
        // The password is kept DES-encrypted with the last eight characters of the token as the
        // key, so decrypting with that key must give back the typed password.
        assertEquals("123456", DesUtils.decryptDES(saved("LOGIN_PASS"), token.substring(token.length() - 8)));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "");
        // The server has no empty-password message, so this refusal happens in the app before any
        // request.
        assertEquals("密码不能为空", toast());
        logIn(login, "13800000001", "654321");
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        // Neither failed attempt may save the mobile, so LOGIN_NAME reads as the empty default.
        assertEquals("", saved("LOGIN_NAME"));
    }

    @Test
    public void loginSendsTheCredentialsOverHttpsWhereTheUrlsStandAsWritten() throws Exception {
        LoginActivity login = openLogin();
        System.clearProperty("dybr.api");
        // Clearing ELSEWHERE after opening Login keeps earlier requests out of it, so its first
        // entry must come from this login.
        ELSEWHERE.clear();
        logIn(login, "13800000001", "123456");
        assertEquals("https://api.runner.example/", ELSEWHERE.get(0).toString());
    }

    @Test
    public void registerReturnsToLoginFilledInAndTheAccountLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.regist);
        RegistActivity regist = next(login, RegistActivity.class);
        while (Code.getInstance().getCode().matches("[0-9]+")) { // a captcha with letters, typed in upper case
            click(regist, R.id.imageCode);
            // Each imageCode tap is expected to draw a new captcha, and idleFor(0) lets that
            // happen before getCode is read again; the loop stops at the first code that is not
            // all digits.
            idleFor(0);
        }
        // Upper-casing only tests that case is ignored when the code holds letters, which is why
        // the loop insists on one.
        type(regist, R.id.identifyCode, Code.getInstance().getCode().toUpperCase());
        requestCode(regist, "13800000009");
        // lastCode reads the code the server generated for this mobile, so no SMS is needed.
        type(regist, R.id.userCode, server.lastCode("13800000009"));
        type(regist, R.id.userPass, "abc12345");
        // The invite code is an existing account's mobile; the shown server refuses registration
        // when no user has it.
        type(regist, R.id.inviteCode, "13800000001");
        click(regist, R.id.selectImage);
        // Runs the looper so ButterKnife accepts the next tap.
        idleFor(0);
        click(regist, R.id.agreementText);
        // The agreement screen opens on top, and the registration screen stays in place for the
        // next tap.
        next(regist, UserAgreementActivity.class);
        click(regist, R.id.regist);
        waitForServer();
        assertEquals("注册成功", toast());
        assertTrue(regist.isFinishing());
        ShadowActivity result = shadowOf(regist);
        // The result that regist set when it finished is passed to login through receiveResult;
        // the intent only has to name RegistActivity.
        shadowOf(login).receiveResult(new Intent(login, RegistActivity.class),
                result.getResultCode(), result.getResultIntent());
        assertEquals("13800000009", text(login, R.id.userPhone));
        // The result fills in both fields, so tapping login alone must sign in the new account.
        assertEquals("abc12345", text(login, R.id.userPass));
        click(login, R.id.login);
        waitForServer();
        next(login, HomeActivity.class);
        assertEquals("13800000009", MyApplication.getUserInfo().getMobile());
    }

    @Test
    public void registerRefusesABadMobileAndAWrongSmsCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.regist);
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.identifyCode, Code.getInstance().getCode());
        type(regist, R.id.userPhone, "1380000");
        click(regist, R.id.codeText);
        // The dots in this toast differ from the server's wording, and no code is stored for the
        // seven-digit mobile, so the app refused it before sending any request.
        assertEquals("请输入正确的手机号...", toast());
        assertNull(server.lastCode("1380000"));
        idleFor(0); // ButterKnife takes the next tap once the looper has run
        requestCode(regist, "13800000009");
        // Whatever code was sent, the typed one differs from it: 111111 if the sent code happens
        // to be 000000, otherwise 000000.
        type(regist, R.id.userCode, "000000".equals(server.lastCode("13800000009")) ? "111111" : "000000");
        type(regist, R.id.userPass, "abc12345");
        type(regist, R.id.inviteCode, "13800000001");
        click(regist, R.id.selectImage);
        idleFor(0);
        click(regist, R.id.regist);
        waitForServer();
        assertEquals("验证码错误", toast());
        assertFalse(regist.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOneAndTheOldOneNoLongerWorks() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.forgetPass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        requestCode(forget, "13800000002");
        type(forget, R.id.userCode, server.lastCode("13800000002"));
        type(forget, R.id.userPass, "new654321");
        // Both fields hold the same new password, so only the SMS code decides the outcome.
        type(forget, R.id.userConfirmPass, "new654321");
        click(forget, R.id.confirm);
        waitForServer();
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        logIn(login, "13800000002", "123456");
        // The old password must now fail and the new one must succeed, which shows the server
        // changed it and the app did not only report success.
        assertEquals("账号或密码错误", toast());
        logIn(login, "13800000002", "new654321");
        next(login, HomeActivity.class);
        assertEquals("13800000002", MyApplication.getUserInfo().getMobile());
    }
}
