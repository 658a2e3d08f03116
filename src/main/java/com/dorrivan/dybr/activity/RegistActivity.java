/*
 * Registration screen that takes a phone number, password, SMS code, referrer phone number, image
 * captcha and agreement checkbox. Requesting an SMS code needs a valid phone and a matching
 * captcha; it posts the request and starts a 60-second countdown that keeps the code button
 * disabled. Registering checks the fields in a fixed order, posts a RegistReq, and on success
 * returns the phone and password to the caller through setResult before closing. The captcha text
 * is held in realCode and is redrawn whenever the image is tapped.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.RegistReq;
import com.dorrivan.dybr.bean.request.VerifyCodeReq;
import com.dorrivan.dybr.bean.response.RegistRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.Code;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.userPass)
    EditText userPass;
    @BindView(R.id.userCode)
    EditText userCode;
    @BindView(R.id.codeText)
    TextView codeText;
    @BindView(R.id.inviteCode)
    EditText inviteCode;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.identifyCode)
    EditText identifyCode;
    @BindView(R.id.imageCode)
    ImageView imageCode;
    @BindView(R.id.selectImage)
    ImageView selectImage;
    @BindView(R.id.agreementText)
    TextView agreementText;

    private TitleModule titleModule;

    /**
     * Created for 60,000 ms with ticks every 1,000 ms. The code button's failure paths and
     * onDestroy also call its onFinish directly to reset it.
     */
    private MyCountDownTimer myCountDownTimer;

    private LoadingDialog loadingDialog;

    /**
     * Lowercased text of the captcha currently shown. The send-code check compares it with the
     * typed value trimmed and lowercased, so the case typed does not matter.
     */
    private String realCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);

        init();
        setListener();
    }

    private void init() {
        titleModule = new TitleModule(this, "注册");
        loadingDialog = new LoadingDialog(RegistActivity.this);
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        // The bitmap is drawn before getCode is read, in the same order used when the image is
        // tapped, so realCode is taken from the shared Code instance after each new draw.
        imageCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
    }

    /**
     * Stops at the first failing check and shows its toast. The referrer must also be a valid
     * mobile number. The trimmed password must be 6 to 18 characters long, so 5 characters fail
     * and 18 pass. Agreement means the selected state of selectImage. Neither the captcha nor
     * whether an SMS code was sent is checked here.
     */
    private boolean checkState() {
        boolean temp = false;
        if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
            showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(userPass.getText().toString().trim())) {
            showToast("密码不能为空");
        } else if (TextUtils.isEmpty(userCode.getText().toString().trim())) {
            showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(inviteCode.getText().toString().trim())) {
            showToast("推荐人不能为空");
        } else if (!Util.isMobile(userPhone.getText().toString().trim())) {
            showToast("请填写正确的手机号");
        } else if (!Util.isMobile(inviteCode.getText().toString().trim())) {
            showToast("请填写正确的推荐人手机号");
        }else if(userPass.getText().toString().trim().length()<6||userPass.getText().toString().trim().length()>18){
            showToast("密码不能小于6位并且不能大于18位");
        } else if (!selectImage.isSelected()) {
            showToast("请阅读并同意用户协议");
        } else {
            temp = true;
        }

        return temp;
    }

    private void setListener() {

    }


    /**
     * Sends the trimmed fields, with p_mobile carrying the referrer's phone. The caller disables
     * the regist button first; each callback path that does not finish the activity re-enables it.
     */
    private void regist() {
        loadingDialog.show();

        RegistReq registReq = new RegistReq();
        registReq.mobile = userPhone.getText().toString().trim();
        registReq.password = userPass.getText().toString().trim();
        registReq.checkcode = userCode.getText().toString().trim();
        registReq.p_mobile = inviteCode.getText().toString().trim();

        OkHttpUtil okHttpUtil = new OkHttpUtil();

        okHttpUtil.doPost(registReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    regist.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {

                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        loadingDialog.dismiss();
                        regist.setClickable(true);
                    } else {
                        if (response.isSuccess() && response.data != null) {
                            JsonObjResponse<RegistRes> registRes = JsonObjResponse.newInstance(RegistRes.class, response);
                            Toast.makeText(mContext, "注册成功", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent();
                            intent.putExtra("username", userPhone.getText().toString().trim());
                            intent.putExtra("password", userPass.getText().toString().trim());
                            // The caller receives result code LOGIN_REGIST with the trimmed phone
                            // and password as extras.
                            setResult(Config.LOGIN_REGIST, intent);
                            finish();


                        } else if (response.isFail()) {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                        regist.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code for the trimmed phone with act "sign". The caller has already started
     * the countdown, so the network-error and null-reply paths call onFinish to stop it and
     * restore the button.
     */
    private void sendCode() {
        loadingDialog.show();

        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.mobile = userPhone.getText().toString().trim();
        verifyCodeReq.act = "sign";

        OkHttpUtil okHttpUtil = new OkHttpUtil();

        okHttpUtil.doPost(verifyCodeReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    codeText.setClickable(true);
                    myCountDownTimer.onFinish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        loadingDialog.dismiss();
                        myCountDownTimer.onFinish();
                    } else {
                        // On a failed send the cooldown is reset. On success it keeps running and
                        // the button stays disabled. The server message is shown in both cases.
                        if (response.isFail()) {
                            myCountDownTimer.onFinish();
                        }
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                        loadingDialog.dismiss();
                        codeText.setClickable(response.isFail());
                    }
                }
            }
        });
    }


    @OnClick({R.id.codeText, R.id.regist, R.id.imageCode, R.id.selectImage, R.id.agreementText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeText:
                // An empty phone is rejected before the format check, and both cases show the same
                // toast.
                if (TextUtils.isEmpty(userPhone.getText().toString().trim()) || !Util.isMobile(userPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号...");
                } else if (!identifyCode.getText().toString().trim().toLowerCase().equals(realCode)) {
                    showToast("请输入正确的校验码...");
                } else {
                    sendCode();
                    // The countdown starts as soon as the request is sent, not when the reply
                    // arrives.
                    myCountDownTimer.start();
                    codeText.setClickable(false);
                }
                break;
            case R.id.regist:
                if (checkState()) {
                    // The button is disabled before the request goes out, so further taps do
                    // nothing until a callback re-enables it.
                    regist.setClickable(false);
                    regist();
                }
                break;
            case R.id.imageCode:
                imageCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
            case R.id.selectImage:
                // Toggles the agreement state, which checkState reads through isSelected.
                selectImage.setSelected(selectImage.isSelected() ? false : true);
                break;
            case R.id.agreementText:
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * cancel() comes first so that direct calls stop any ticks still pending. Calling onFinish
         * while the timer is idle only restores the label and re-enables the button.
         */
        @Override
        public void onFinish() {
            cancel();
            codeText.setText("验证码");
            codeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds; for example, 59,400 ms left divides down to 59.
            codeText.setText(millisUntilFinished / 1000 + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick no longer updates codeText once the activity is
        // destroyed.
        myCountDownTimer.onFinish();
        super.onDestroy();
    }
}
