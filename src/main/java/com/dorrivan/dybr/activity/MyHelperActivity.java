/*
 * Menu screen with two entries that both open StoreAndHideWorkerActivity. They differ only by the
 * int extra "state", which is 0 for storeWorkerLinear and 1 for hideWorkerLinear. The title is set
 * up in init after the views are bound.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;

public class MyHelperActivity extends BaseActivity {


	@BindView(R.id.storeWorkerLinear)
	LinearLayout storeWorkerLinear;
	@BindView(R.id.hideWorkerLinear)
	LinearLayout hideWorkerLinear;

	private TitleModule titleModule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.setWindowImmersiveState(mActivity);
		setContentView(R.layout.activity_my_helper);
		// Binding must follow setContentView so the two rows exist when their fields and the click
		// handler are attached.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		titleModule =new TitleModule(mActivity,"我的帮手");
	}

	@OnClick({R.id.storeWorkerLinear, R.id.hideWorkerLinear})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.storeWorkerLinear:
				Intent intent = new Intent(mActivity,StoreAndHideWorkerActivity.class);
				// The "state" value is the only thing that differs between the two branches, so
				// adding an entry means picking a new value here.
				intent.putExtra("state",0);
				startActivity(intent);
				break;
			case R.id.hideWorkerLinear:
				Intent intent2 = new Intent(mActivity,StoreAndHideWorkerActivity.class);
				intent2.putExtra("state",1);
				startActivity(intent2);
				break;
		}
	}
}
