/*
 * Lists notifications stored in the local greenDAO database, 20 per page, with pull-to-refresh and
 * load-more. onCreate loads page 0. A refresh resets pageNo to 0 and load-more increments it, and
 * both then load that page. An EventBus NotificationInfo event also reloads from page 0. pageNo
 * and notificationInfoList are shared between these callbacks and the UI-thread half of getDate.
 * Tapping a row opens MessageInfoActivity for that row.
 */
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
     * The page most recently requested; getDate uses it to drop pages that arrive after a reload
     * has started.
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
        // Needed so JpushEvent receives events; it is unregistered in onDestroy.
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
                // The position indexes notificationInfoList, the same list getDate hands to the
                // adapter.
                intent.putExtra("notificationInfo", notificationInfoList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Queries on a background thread, then updates views on the UI thread. Page 2 reads rows
     * 40..59. Page 0 replaces the list and a later page is appended to it; a page past the current
     * one when it arrives (a reload started meanwhile) is dropped. If the query throws, no rows are
     * added.
     */
    private void getDate(final int pageno) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NotificationInfo> list = null;
                try {
                    // Runs off the UI thread; list stays null when the query throws.
                    list = GreenDaoManager.getInstance().getSession().queryBuilder(NotificationInfo.class).offset(pageno * 20).limit(20).list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<NotificationInfo> pageList = list;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh or load-more indicator is stopped first, even when the page
                        // is then dropped below.
                        if (pageno == 0) {
                            refreshLayout.endRefreshing();
                        } else {
                            refreshLayout.endLoadingMore();
                        }
                        if (pageno > pageNo) {
                            return;
                        }
                        if (pageno == 0) {
                            // A page 0 result replaces the list, so a reload started by an event
                            // does not duplicate rows already shown.
                            notificationInfoList.clear();
                        }
                        if (pageList != null) {
                            notificationInfoList.addAll(pageList);
                        }
                        messageAdapter.setList(notificationInfoList);
                        // The empty-state view shows whenever the list has no rows.
                        noMsg.setVisibility(notificationInfoList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageNo = 0;
        // Clearing here empties the backing list at once, before page 0 arrives; getDate clears it
        // again when the result comes in.
        notificationInfoList.clear();
        getDate(pageNo);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // pageNo is advanced before the load, so the page-drop check in getDate compares against
        // the new page. Returning true lets the layout show its loading-more state.
        pageNo++;
        getDate(pageNo);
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
