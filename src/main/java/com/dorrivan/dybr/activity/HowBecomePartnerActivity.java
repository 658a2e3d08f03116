/*
 * Shows a fixed explanation of the partner program on a screen with a title bar, reusing the
 * about-us layout and filling its text view with hard-coded text.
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

/******
 * 了解自由合伙人
 */
public class HowBecomePartnerActivity extends BaseActivity {
    @BindView(R.id.text)
    TextView text;
    private TitleModule titleModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        // The about-us layout is reused; only its text and the title differ here.
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "什么是自由合伙人");
        text.setText("都易帮自由合伙人\n" +
                "一、什么是自由合伙人\n" +
                "都易帮平台实行合伙人制度，本平台为了真正实现平台利益共享，并肩分享市场红利，实现每个人的互惠共赢的理念，客户端的用户和服务端的帮手只要在都易帮平台注册都可以成为我们的合伙人，让每一位合伙人获得相应的回报，实现人生的财富自由。");
    }
}
