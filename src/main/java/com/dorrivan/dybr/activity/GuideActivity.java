/*
 * Shows a full-screen start page, obtains push and phone-state permissions, tries to log in again
 * with saved credentials, and then opens either the login page or the home page. The counter
 * isWait starts at 2 and drops once when the push step finishes and once when the phone-state step
 * is reached. PERMISSION_CODE starts the 2-second countdown only when the counter is 0. Login
 * results only set toLogin through MAIN_CODE or LOGIN_CODE, and START_CODE reads it when it fires
 * to pick the next activity.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.bean.request.LoginReq;
import com.dorrivan.dybr.bean.response.LoginRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.Util;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.DesUtils;
import com.zhy.zhylib.utils.DeviceUtils;
import com.zhy.zhylib.utils.PreferenceUtils;

import java.io.File;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Message codes for handler: START_CODE navigates, MAIN_CODE and LOGIN_CODE record the
     * auto-login outcome, and PERMISSION_CODE checks whether both permission steps are done.
     */
    private final int LOGIN_CODE = 2;
    private final int MAIN_CODE = 1;
    private final int START_CODE = 0;
    private final int PERMISSION_CODE = 3;
    private String userName;
    private String password;
    private String desPassword;
    /**
     * Defaults to true, so if auto-login throws or has not answered by the time START_CODE runs,
     * the login page opens.
     */
    private boolean toLogin = true;
    // 默认为2，2步 极光推送 设备权限，当为0时启动
    private int isWait = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initJpush();
        deleteDownLoadFile();
        autoPasswordLogin();
        // Both steps above run before this message is handled. When both permissions are already
        // held, isWait is 2 - 1 - 1 = 0 here and the countdown starts at once.
        handler.sendEmptyMessage(PERMISSION_CODE);
    }

    /**
     * Handler() binds to the looper of the creating thread, here the main thread, so toLogin is
     * only changed there, whichever thread the login callback posts from.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_CODE:
                    Intent intent;
                    if (toLogin) {
                        intent = new Intent(GuideActivity.this, LoginActivity.class);
                    }else{
                        intent = new Intent(GuideActivity.this, HomeActivity.class);
                    }
                    startActivity(intent);
                    finish();
                    break;
                case MAIN_CODE:
                    toLogin = false;
                    break;
                case LOGIN_CODE:
                    toLogin = true;
                    break;
                case PERMISSION_CODE:
                    // Does nothing while a permission step is pending. Every permission callback
                    // posts PERMISSION_CODE again, so the countdown starts after the last step is
                    // counted.
                    if(isWait == 0)
                    timeCutDown();
                    break;
            }
        }
    };

    /**
     * START_CODE is posted 2000 ms later, so a login result handled before then decides the
     * destination.
     */
    private void timeCutDown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(START_CODE);
            }
        }, 2000);
    }
    private void deleteDownLoadFile() {
        if(EasyPermissions.hasPermissions(this, Config.readAndWritePermission)){
            // The downloads folder under the app root path is only cleared when storage permission
            // is already held; no request is made if it is missing.
            File file = new File(Util.getFileRootPath(this)+ "/downloads/");
            if(file != null && file.exists()){
                Util.deleteFile(file);
            }
        }
    }

    private void initJpush() {
        if(EasyPermissions.hasPermissions(this, Config.jpushPermission)){
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            // The device id is used as the push alias, and the result callback ignores the
            // outcome.
            JPushInterface.setAlias(getApplicationContext(),
                    DeviceUtils.getDeviceId(this), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
            // Counts the push step as done. Without the permission, a request is made instead, and
            // the decrement happens later through onPermissionsGranted, which calls back here, or
            // through onPermissionsDenied.
            isWait--;
        }else{
            EasyPermissions.requestPermissions(this, "需要推送权限",
                    Config.JPUSH, Config.jpushPermission);
        }
    }

    /**
     * 有保存的账号和密码时自动登录，否则转到登录页
     */
    private void autoPasswordLogin() {
        if(EasyPermissions.hasPermissions(this, Config.readPhonePermission)) {
            // Decremented as soon as the permission is held and before any network work, so the
            // countdown never waits on the login request itself.
            isWait--;
            userName = PreferenceUtils.getInstance().getString(mContext, "LOGIN", "LOGIN_NAME", "");
            password = PreferenceUtils.getInstance().getString(mContext, "LOGIN", "LOGIN_PASS", "");
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                try {
                    String token = MyApplication.getUserInfo().getToken();
                    // The saved password is DES-decrypted with the last 8 characters of the stored
                    // token as the key; for a 40-character token that is substring(32, 40). A
                    // shorter token or a decryption error lands in the catch, which sends no
                    // message and leaves toLogin true.
                    desPassword = DesUtils.decryptDES(password, token.substring(token.length() - 8, token.length()));
                    LoginReq loginReq = new LoginReq();
                    loginReq.mobile = userName;
                    loginReq.password = desPassword;
                    new OkHttpUtil().doPost(loginReq, new OkHttpCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // isFinishing stops a late result from posting after START_CODE has
                            // already finished the activity.
                            if (!isFinishing())
                                handler.sendEmptyMessage(LOGIN_CODE);
                        }

                        @Override
                        public void onResponse(JsonStrResponse response, int i) {
                            if (!isFinishing()) {
                                // A success flag with null data still counts as a failed login.
                                if (response != null && response.isSuccess() && response.data != null) {
                                    saveUser(response);
                                    handler.sendEmptyMessage(MAIN_CODE);
                                } else {
                                    handler.sendEmptyMessage(LOGIN_CODE);
                                }
                            }
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                handler.sendEmptyMessage(LOGIN_CODE);
            }
        }else{
            EasyPermissions.requestPermissions(this, "需要设备权限",
                    Config.READ_PHONE_STATE_REQUEST_CODE, Config.readPhonePermission);
        }
    }

    private void saveUser(JsonStrResponse response) {
        try {
            JsonObjResponse<LoginRes> mJsonObjResponse = JsonObjResponse.newInstance(LoginRes.class, response);
            UserInfo userInfo = new UserInfo();
            // The local id is fixed at 0, while the server's id is stored as uid.
            userInfo.setId(0l);
            userInfo.setUid(mJsonObjResponse.jsonObj.getId());
            userInfo.setAvatar(mJsonObjResponse.jsonObj.getAvatar());
            userInfo.setEmail(mJsonObjResponse.jsonObj.getEmail());
            userInfo.setMobile(mJsonObjResponse.jsonObj.getMobile());
            userInfo.setOngoing(mJsonObjResponse.jsonObj.getOngoing());
            userInfo.setCreated_at(mJsonObjResponse.jsonObj.getCreated_at());
            userInfo.setParent_id(mJsonObjResponse.jsonObj.getParent_id());
            userInfo.setParent_node(mJsonObjResponse.jsonObj.getParent_node());
            userInfo.setUsername(mJsonObjResponse.jsonObj.getUsername());
            userInfo.setUsercode(mJsonObjResponse.jsonObj.getUsercode());
            userInfo.setStatus(mJsonObjResponse.jsonObj.getStatus());
            userInfo.setUpdated_at(mJsonObjResponse.jsonObj.getUpdated_at());
            userInfo.setToken(mJsonObjResponse.jsonObj.getAccess_token());
            userInfo.setAvailable_amount(mJsonObjResponse.jsonObj.getAvailable_amount());
            userInfo.setFreeze_amount(mJsonObjResponse.jsonObj.getFreeze_amount());
            userInfo.setAuth_check(mJsonObjResponse.jsonObj.getAuth_check());
            // Storing the credentials and setting the user share one catch, so a failure while
            // encrypting also skips setUser.
            try {
                PreferenceUtils.getInstance().putString(mContext, "LOGIN", "LOGIN_NAME", userInfo.getMobile());
                // The plain password is encrypted again, using the last 8 characters of the new
                // access token as the key. That token is the one saved in the user passed to
                // setUser below.
                String passWord = DesUtils.encryptDES(desPassword, mJsonObjResponse.jsonObj.getAccess_token().subSequence(mJsonObjResponse.jsonObj.getAccess_token().length() - 8, mJsonObjResponse.jsonObj.getAccess_token().length()).toString());
                PreferenceUtils.getInstance().putString(mContext, "LOGIN", "LOGIN_PASS", passWord);
                MyApplication.setUser(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == Config.JPUSH) {
            initJpush();
            // 设备权限与推送权限同时申请时被系统取消，推送权限答复后再走设备权限这一步
            if (isWait > 0)
                autoPasswordLogin();
        } else if (requestCode == Config.READ_PHONE_STATE_REQUEST_CODE) {
            autoPasswordLogin();
        }
        // Posted after every grant so the handler can start the countdown once isWait reaches 0.
        handler.sendEmptyMessage(PERMISSION_CODE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == Config.JPUSH) {
            showToast("获取推送权限失败");
            // A refused push permission still counts as a finished step so the start page is not
            // blocked, and the phone step runs now if it has not counted yet.
            isWait--;
            if (isWait > 0)
                autoPasswordLogin();
        } else if (requestCode == Config.READ_PHONE_STATE_REQUEST_CODE) {
            showToast("获取设备权限失败");
            // Counting the refusal lets isWait reach 0 without a login attempt, so START_CODE
            // opens the login page.
            isWait--;
        }
        handler.sendEmptyMessage(PERMISSION_CODE);
    }
}
