/*
 * Shows one notification passed as the "notificationInfo" extra and titles it by its state. It
 * then stores the notification as read and posts it on EventBus, so MessageActivity reloads its
 * list.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.greendao.BaseDao;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class MessageInfoActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;
    private TitleModule titleModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_text_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "消息详情");
        NotificationInfo notificationInfo = (NotificationInfo) getIntent().getSerializableExtra("notificationInfo");
        // State 0 is titled as a notice, and every other state as unknown. If the extra is absent,
        // getSerializableExtra returns null and this line throws.
        switch (notificationInfo.getState()) {
            case 0:
                titleModule.setTitle("通知");
                break;
            default:
                titleModule.setTitle("未知");
                break;
        }
        text.setText(notificationInfo.getMessage());
        // The read flag is set before the update, so the stored row and the posted event both
        // carry it.
        notificationInfo.setRead("1");
        BaseDao.getInstance().updateObject(notificationInfo);
        EventBus.getDefault().post(notificationInfo);
    }
}
