/*
 * Reads phone and password from the form, posts them as a login request while a loading dialog
 * shows, and on a successful response with data hands the reply to saveUser before replacing
 * itself with HomeActivity. The login button is disabled in onClick and re-enabled on every path
 * that leaves the user on this screen. Registration is started for a result so the fields can be
 * prefilled when it returns; the forgotten-password screen is opened plainly.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.bean.request.LoginReq;
import com.dorrivan.dybr.bean.response.LoginRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.views.LoadingDialog;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.DesUtils;
import com.zhy.zhylib.utils.PreferenceUtils;

import okhttp3.Call;

/**
 * Logs in with phone and password. On success the user is stored, the phone and the password
 * (DES with the token's last 8 characters as key, as GuideActivity reads it back) are saved, and
 * Home opens.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.userPass)
    EditText userPass;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.forgetPass)
    TextView forgetPass;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created once here and reused by every login attempt.
        loadingDialog = new LoadingDialog(mActivity);
    }

    private void login() {
        loadingDialog.show();

        // final because the callback reads loginReq.password to store the typed password after
        // success.
        final LoginReq loginReq = new LoginReq();
        loginReq.mobile = userPhone.getText().toString().trim();
        loginReq.password = userPass.getText().toString().trim();

        new OkHttpUtil().doPost(loginReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    login.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                    } else if (response.isSuccess() && response.data != null) {
                        // The trimmed password from the request is what gets encrypted and saved.
                        saveUser(response, loginReq.password);
                        loadingDialog.dismiss();
                        startActivity(new Intent(mActivity, HomeActivity.class));
                        finish();
                        // Returning skips the re-enable below, so the button stays disabled while
                        // the activity closes.
                        return;
                    } else {
                        // Any other reply, including success without data, shows the server's msg.
                        showToast(response.msg);
                    }
                    loadingDialog.dismiss();
                    login.setClickable(true);
                }
            }
        });
    }

    /**
     * Same as GuideActivity.saveUser: the stored user has id 0 and the saved password is keyed by
     * the new token.
     */
    private void saveUser(JsonStrResponse response, String password) {
        try {
            // Any exception in parsing or saving is caught below and only printed, so Home still
            // opens; a null token, or one shorter than 8 characters, ends up there.
            JsonObjResponse<LoginRes> res = JsonObjResponse.newInstance(LoginRes.class, response);
            UserInfo userInfo = new UserInfo();
            // The fixed id 0 makes insertOrReplace overwrite the single row that
            // MyApplication.getUserInfo loads.
            userInfo.setId(0L);
            userInfo.setUid(res.jsonObj.getId());
            userInfo.setAvatar(res.jsonObj.getAvatar());
            userInfo.setEmail(res.jsonObj.getEmail());
            userInfo.setMobile(res.jsonObj.getMobile());
            userInfo.setOngoing(res.jsonObj.getOngoing());
            userInfo.setCreated_at(res.jsonObj.getCreated_at());
            userInfo.setParent_id(res.jsonObj.getParent_id());
            userInfo.setParent_node(res.jsonObj.getParent_node());
            userInfo.setUsername(res.jsonObj.getUsername());
            userInfo.setUsercode(res.jsonObj.getUsercode());
            userInfo.setStatus(res.jsonObj.getStatus());
            userInfo.setUpdated_at(res.jsonObj.getUpdated_at());
            userInfo.setToken(res.jsonObj.getAccess_token());
            userInfo.setAvailable_amount(res.jsonObj.getAvailable_amount());
            userInfo.setFreeze_amount(res.jsonObj.getFreeze_amount());
            userInfo.setAuth_check(res.jsonObj.getAuth_check());
            String token = res.jsonObj.getAccess_token();
            PreferenceUtils.getInstance().putString(mContext, "LOGIN", "LOGIN_NAME", userInfo.getMobile());
            // The key is the last 8 characters of the token: a 12-character token abcdefghijkl
            // gives efghijkl. The prefs are written before the user row, so a failure here leaves
            // the row unsaved.
            PreferenceUtils.getInstance().putString(mContext, "LOGIN", "LOGIN_PASS", DesUtils.encryptDES(password, token.substring(token.length() - 8)));
            MyApplication.setUser(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.login, R.id.regist, R.id.forgetPass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Only emptiness is checked before sending; phone format and password length are
                // not checked here.
                if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
                    showToast("手机号不能为空");
                } else if (TextUtils.isEmpty(userPass.getText().toString().trim())) {
                    showToast("密码不能为空");
                } else {
                    // Disabled before login so repeat taps cannot send parallel requests; the
                    // callbacks turn it back on.
                    login.setClickable(false);
                    login();
                }
                break;
            case R.id.regist:
                // The same Config.LOGIN_REGIST value is used as request code and as expected
                // result code.
                startActivityForResult(new Intent(mActivity, RegistActivity.class), Config.LOGIN_REGIST);
                break;
            case R.id.forgetPass:
                startActivity(new Intent(mActivity, ForgetPassActivity.class));
                break;
        }
    }

    /**
     * RegistActivity answers with Config.LOGIN_REGIST and the phone and password it registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.LOGIN_REGIST && resultCode == Config.LOGIN_REGIST) {
            // The fields are only prefilled; signing in still takes a tap on login.
            userPhone.setText(data.getStringExtra("username"));
            userPass.setText(data.getStringExtra("password"));
        }
    }
}
