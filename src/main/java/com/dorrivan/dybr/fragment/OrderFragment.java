/*
 * Shows a paged list of orders for the status passed in the fragment's "state" argument, fetched
 * over HTTP with the user's token. Pull-to-refresh, the adapter's order-change callback,
 * changeDate() and any NotificationInfo posted on EventBus each reset to page 1, clear the shared
 * list and reload. Load-more asks for the page after pageNo. getDate appends results to the one
 * list the adapter holds, posts a count of unfinished orders as UnFinishWorkInfo, and messages the
 * handler to stop the matching animation. Tapping a row opens one of three detail screens chosen
 * by the row's o_type.
 */
package com.dorrivan.dybr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.activity.FreePurchaseOrderDetailActivity;
import com.dorrivan.dybr.activity.FreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.FreeWorkOrderDetailActivity;
import com.dorrivan.dybr.adapter.OrderAdapter;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.bean.UnFinishWorkInfo;
import com.dorrivan.dybr.bean.request.OrderReq;
import com.dorrivan.dybr.bean.response.OrderRes;
import com.dorrivan.dybr.listener.OrderChangeListener;
import com.dorrivan.dybr.util.Util;
import com.zhy.zhylib.base.BaseFragment;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMsg)
    LinearLayout noMsg;
    private OrderAdapter orderAdapter;
    /**
     * The same list instance is handed to the adapter through setList, so every load appends into
     * it and every reset clears it in place.
     */
    private List<OrderRes.ListBean> list;
    /**
     * The last page that loaded successfully; only a successful response moves it. Example: with
     * pageNo 2, load-more requests page 3; if that fails, pageNo stays 2 and the next attempt
     * requests page 3 again.
     */
    private int pageNo = 1;

    /**
     * Created on the thread that builds the fragment, so the animation calls below run there. what
     * 0 ends pull-to-refresh and 1 ends load-more, matching the freshState values getDate is
     * given.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshLayout.endRefreshing();
                    break;
                case 1:
                    refreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };

    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Views must be bound before init uses recyclerView, and init must create the list before
        // the first getDate appends to it.
        ButterKnife.bind(this,view);
        // Registration lets JpushEvent receive notifications and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        init();
        initRefresh();
        setListener();
        getDate(pageNo,-1);
        return view;
    }

    private void init() {
        // The fragment must be created with an arguments Bundle holding "state"; the value becomes
        // the request type and is also given to the adapter.
        state = getArguments().getString("state");
        list =  new ArrayList<>();
        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setState(state);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setList(list);
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(Util.setRefreshViewHolder(getActivity()));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void setListener() {
        orderAdapter.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void myClick(View view, int position) {
               // o_type 1, 2 and 3 open the send, purchase and work order detail screens; any
               // other type does nothing. The order number is passed as text under "orderSn".
               switch (list.get(position).getO_type()){
                   case 1:
                       Intent intent = new Intent(getActivity(),FreeSendOrderDetailActivity.class);
                       intent.putExtra("orderSn",""+list.get(position).getOrder_sn());
                       startActivity(intent);
                       break;
                   case 2:
                       Intent intent1 = new Intent(getActivity(),FreePurchaseOrderDetailActivity.class);
                       intent1.putExtra("orderSn",""+list.get(position).getOrder_sn());
                       startActivity(intent1);
                       break;
                   case 3:
                       Intent intent3 = new Intent(getActivity(),FreeWorkOrderDetailActivity.class);
                       intent3.putExtra("orderSn",""+list.get(position).getOrder_sn());
                       startActivity(intent3);
                       break;
                   default:
                       break;
               }
            }
        });
        orderAdapter.setOrderChangeListener(new OrderChangeListener() {
            @Override
            public void orderChange() {
                // Restarts from page 1 and clears first, so the reload is not appended to the old
                // rows. freshState -1 means no refresh animation is ended.
                pageNo = 1;
                list.clear();
                getDate(pageNo,-1);
            }
        });
    }

    /**
     *
     * @param pageno
     *            加载第几页
     * @param freshState
     *            加载数据的状态 刷新 0，加载更多 1，其他 -1
     */
    private void getDate(final int pageno, final int freshState) {
        OrderReq orderReq = new OrderReq();
        // The token is appended to the base url, so a logged-in user must be present in
        // MyApplication before any load.
        orderReq.url = orderReq.url + MyApplication.getUserInfo().getToken();
        orderReq.pageNo = pageno;
        orderReq.type = state;
        // 异步
        new OkHttpUtil().doGet(orderReq, new OkHttpCallBack() {
            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // Drops the reply once the host activity is gone or finishing, so no view or toast
                // is touched; the animation message is skipped in that case too.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null == response) {
                    showToast("获取数据失败，请稍后重试...");
                    handler.sendEmptyMessage(freshState);
                    return;
                }
                if (response.isSuccess()) {
                    // pageNo advances only here; refresh and the reset paths have already set it
                    // to 1 and cleared the list before requesting.
                    pageNo = pageno;
                    // 展示数据
                    JsonObjResponse<OrderRes> res = JsonObjResponse.newInstance(OrderRes.class, response);
                    if (res.jsonObj.getList()!=null){
                        list.addAll(res.jsonObj.getList());
                    }
                    orderAdapter.setList(list);
                    // Counts unfinished orders across every row loaded so far, not just this page,
                    // where status "1", "2" or "4" counts. Example: rows with statuses 1, 3 and 4
                    // give a count of 2.
                    int count = 0;
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getO_status().equals("1") || list.get(i).getO_status().equals("2") || list.get(i).getO_status().equals("4")){
                            count ++;
                        }
                    }
                    EventBus.getDefault().post(new UnFinishWorkInfo(count));
                }
                // Sent after both a successful and an unsuccessful server reply, so the animation
                // stops either way.
                handler.sendEmptyMessage(freshState);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showToast("获取数据失败，请稍后重试...");
                e.printStackTrace();
                handler.sendEmptyMessage(freshState);
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request keeps the new page 1 from being stacked onto rows already
        // shown.
        pageNo = 1;
        list.clear();
        getDate(pageNo,0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page after the last successful one; returning true keeps the layout's
        // loading-more view up until handler message 1 ends it.
        getDate(pageNo+1,1);
        return true;
    }

    public void changeDate(){
        // The null check covers calls made before onCreateView has run init.
        if (list!=null){
            pageNo = 1;
            list.clear();
            getDate(pageNo,-1);
        }
    }

    /**
     * Runs on the main thread for every NotificationInfo posted, such as the ones from the push
     * receiver, and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(NotificationInfo notificationInfo){
        if (list!=null){
            pageNo = 1;
            list.clear();
            getDate(pageNo,-1);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
