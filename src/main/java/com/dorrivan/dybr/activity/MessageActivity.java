package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.adapter.MessageAdapter;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.greendao.GreenDaoManager;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.listener.RecyclerItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows stored notifications in pages of 20, with pull-to-refresh and load-more.
 */
public class MessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMsg)
    LinearLayout noMsg;
    private TitleModule titleModule;
    private MessageAdapter messageAdapter;
    private List<NotificationInfo> notificationInfoList;
    /**
     * Zero-based page index. Page n reads rows starting at offset n*20.
     */
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        init();
        initRefresh();
        setListener();
        getDate(pageNo);
    }

    private void init() {
        titleModule = new TitleModule(MessageActivity.this, "消息");
        notificationInfoList = new ArrayList<>();
        messageAdapter = new MessageAdapter(MessageActivity.this);
        recyclerView.setAdapter(messageAdapter);
        // Receives posted NotificationInfo events. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(Util.setRefreshViewHolder(mActivity));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void setListener() {
        messageAdapter.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void myClick(View view, int position) {
                Intent intent = new Intent(mActivity, MessageInfoActivity.class);
                // The position indexes notificationInfoList, which is the same list last handed to
                // the adapter.
                intent.putExtra("notificationInfo", (Serializable) notificationInfoList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Queries on a background thread, then updates views on the UI thread. Page 2 reads rows
     * 40..59. The list is replaced by that page, not appended to. If the query throws, the field
     * keeps its previous value.
     */
    private void getDate(final int pageno) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    notificationInfoList = GreenDaoManager.getInstance().getSession().queryBuilder(NotificationInfo.class).offset(pageno * 20).limit(20).list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (notificationInfoList == null) {
                            notificationInfoList = new ArrayList<>();
                        }
                        messageAdapter.setList(notificationInfoList);
                        // The empty-state view shows whenever the loaded page has no rows.
                        noMsg.setVisibility(notificationInfoList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh restarts from the first page.
        pageNo = 0;
        notificationInfoList.clear();
        getDate(pageNo);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        pageNo++;
        getDate(pageNo);
        // Returning true tells BGARefreshLayout that loading more has begun.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(NotificationInfo notificationInfo) {
        pageNo = 0;
        getDate(pageNo);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
