/*
 * Shows fixed customer-service contact text under a titled header, reusing the shared text-info
 * layout.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;

public class CustomerActivity extends BaseActivity {


    private TitleModule titleModule;

    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_info);
        // Binding follows setContentView so the annotated text view exists when init sets its
        // text.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        titleModule = new TitleModule(mActivity,"在线客服");
        text.setText("如有问题请联系速达通在线客服\n\n  客服微信: example_kf\n\n  客服QQ:10000000");
    }


}
