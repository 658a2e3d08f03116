/*
 * Displays a fixed agreement text. onCreate sets the immersive window, inflates the layout, binds
 * text and calls init, which builds the title bar and fills in the text.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;

/**
 * Shows the user agreement, opened from the registration screen. Shares the AboutUs layout.
 */
public class UserAgreementActivity extends BaseActivity {

    private TitleModule titleModule;

    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_about_us);
        // Binding must come before init, because init writes to text.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "用户协议");
        // The text is written inline. Each paragraph starts with eight spaces as an indent, and
        // paragraphs are separated by an empty line.
        text.setText("        欢迎您注册成为速达通跑腿平台的帮手。注册前请仔细阅读本协议，完成注册即表示您已阅读并同意本协议的全部内容。\n" +
                "\n" +
                "        一、注册时请填写真实的手机号码并妥善保管账号和密码，因您保管不善造成的损失由您自行承担。\n" +
                "\n" +
                "        二、接单前须完成实名认证。接单后请按约定的时间和要求完成取货、购买、办事和送达，不得私自加价或泄露用户信息。\n" +
                "\n" +
                "        三、订单费用按平台公布的规则结算，提现到您绑定的账号。\n" +
                "\n" +
                "        四、违反法律法规或本协议的，平台有权暂停或注销您的账号。\n" +
                "\n" +
                "        五、平台可根据需要修改本协议，修改后的协议在应用内公布后生效。");
    }
}
