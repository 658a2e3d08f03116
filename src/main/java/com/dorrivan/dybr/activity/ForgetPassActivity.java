/*
 * Drives the password-reset screen: tapping the code button checks the phone, posts a
 * verification-code request and starts a 60-second cooldown that relabels that button each second;
 * tapping confirm runs the form checks and posts phone, code and new password. Both requests show
 * the loading dialog, and their callbacks touch the views only while the activity is not
 * finishing. The shared MyCountDownTimer is stopped by hand through onFinish when a code request
 * fails or returns nothing, and when the activity is destroyed.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.ForgetPassReq;
import com.dorrivan.dybr.bean.request.VerifyCodeReq;
import com.dorrivan.dybr.bean.response.ForgetPassRes;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

/**
 * Sets a new password with phone, SMS code (act "reset") and the new password typed twice.
 */
public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.userCode)
    EditText userCode;
    @BindView(R.id.codeText)
    TextView codeText;
    @BindView(R.id.userPass)
    EditText userPass;
    @BindView(R.id.userConfirmPass)
    EditText userConfirmPass;
    @BindView(R.id.confirm)
    TextView confirm;

    private TitleModule titleModule;

    /**
     * Shared by onClick, the sendCode callbacks and onDestroy; it is created in init, so init must
     * run before any click.
     */
    private MyCountDownTimer myCountDownTimer;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_forget_pass);
        // bind must come after setContentView so the ids can be found in the layout; init runs
        // last.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "忘记密码");
        loadingDialog = new LoadingDialog(mActivity);
        // 60000 ms in total with a 1000 ms tick: a tick with 42300 ms left shows 42 on the code
        // button.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    /**
     * Same order of checks as RegistActivity.checkState; only the first failure is shown.
     */
    private boolean checkState() {
        boolean temp = false;
        if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
            showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(userCode.getText().toString().trim())) {
            showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(userPass.getText().toString().trim())) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(userConfirmPass.getText().toString().trim())) {
            showToast("确认密码不能为空");
        } else if (!Util.isMobile(userPhone.getText().toString().trim())) {
            showToast("请填写正确的手机号");
        } else if (userPass.getText().toString().trim().length() < 6 || userPass.getText().toString().trim().length() > 18) {
            showToast("密码不能小于6位并且不能大于18位");
        } else if (!userPass.getText().toString().trim().equals(userConfirmPass.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
        } else {
            temp = true;
        }
        return temp;
    }

    private void commit() {
        loadingDialog.show();

        // The request carries trimmed values, so the password sent is the one that passed the
        // length check.
        ForgetPassReq forgetPassReq = new ForgetPassReq();
        forgetPassReq.mobile = userPhone.getText().toString().trim();
        forgetPassReq.code = userCode.getText().toString().trim();
        forgetPassReq.password = userPass.getText().toString().trim();

        new OkHttpUtil().doPost(forgetPassReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Each callback does nothing once the activity is finishing, so the dialog and
                // button are then left alone.
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    // confirm was made unclickable in onClick before commit; every path that does
                    // not finish the activity turns it back on.
                    confirm.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                    } else if (response.isSuccess() && response.data != null) {
                        JsonObjResponse<ForgetPassRes> res = JsonObjResponse.newInstance(ForgetPassRes.class, response);
                        Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_LONG).show();
                        loadingDialog.dismiss();
                        // After finish the lines below still run, dismissing the dialog again and
                        // re-enabling confirm.
                        finish();
                    } else if (response.isFail()) {
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                    }
                    loadingDialog.dismiss();
                    confirm.setClickable(true);
                }
            }
        });
    }

    private void sendCode() {
        loadingDialog.show();

        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.mobile = userPhone.getText().toString().trim();
        verifyCodeReq.act = "reset";

        new OkHttpUtil().doPost(verifyCodeReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    // onFinish cancels the cooldown already started in onClick and restores the
                    // button, so the user can ask again at once.
                    myCountDownTimer.onFinish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        myCountDownTimer.onFinish();
                    } else {
                        // A failed send resets the cooldown; the server message is shown either way.
                        if (response.isFail()) {
                            myCountDownTimer.onFinish();
                        }
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.codeText, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.codeText:
                // Only the phone is checked here; an empty or malformed number blocks the request.
                if (TextUtils.isEmpty(userPhone.getText().toString().trim()) || !Util.isMobile(userPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号...");
                } else {
                    sendCode();
                    // The countdown and the disabled button start right after the request is
                    // posted, not when it succeeds; a failure undoes them through onFinish.
                    myCountDownTimer.start();
                    codeText.setClickable(false);
                }
                break;
            case R.id.confirm:
                if (checkState()) {
                    // Disabled before posting so a second tap cannot send another reset while one
                    // is pending.
                    confirm.setClickable(false);
                    commit();
                }
                break;
        }
    }

    /**
     * 60 s cooldown of the code button; onFinish is also called by hand to stop it early.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // cancel comes first so a manual call also stops pending ticks, which would otherwise
            // overwrite the restored label.
            cancel();
            codeText.setText("验证码");
            codeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 1999 ms left shows 1.
            codeText.setText(millisUntilFinished / 1000 + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the views go away so no tick runs against a destroyed screen.
        myCountDownTimer.onFinish();
        super.onDestroy();
    }
}
