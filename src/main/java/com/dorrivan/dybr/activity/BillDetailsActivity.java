/*
 * Shows the user's bill records as a paged list with pull-to-refresh and load-more. onCreate loads
 * page 1, pulling down resets to page 1 and clears the list, and load-more asks for the page after
 * the last one that loaded. Each request posts the user token and page number, and a successful
 * page is appended to the shared dataList. Every handled outcome posts its freshState to the
 * handler, which ends the matching refresh or load-more animation.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.adapter.BillDetailsAdapter;
import com.dorrivan.dybr.bean.request.BillDetailReq;
import com.dorrivan.dybr.bean.response.BillDetailRes;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BillDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    private LoadingDialog loadingDialog;
    private TitleModule titleModule;
    private BillDetailsAdapter billDetailsAdapter;
    /**
     * Pages accumulate in this one list, and the adapter is always given this same instance.
     */
    private List<BillDetailRes.ListBean> dataList;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Last page that loaded successfully; it changes only on success, so a failed load-more
     * retries the same next page.
     */
    private int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);
        init();
        initRefresh();
        // The first load uses freshState 0, so when it completes the handler calls endRefreshing
        // even though no pull gesture started it.
        getData(pageNo, 0);
    }

    private void init() {
        loadingDialog = new LoadingDialog(mActivity);
        titleModule = new TitleModule(mActivity, "账单明细");
        billDetailsAdapter = new BillDetailsAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        recyclerView.setAdapter(billDetailsAdapter);
        billDetailsAdapter.setList(dataList);
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(Util.setRefreshViewHolder(this));
        // Enables the footer view that appears while onBGARefreshLayoutBeginLoadingMore fetches
        // the next page.
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    /**
     * @param pageno     分页数
     * @param freshState 刷新view状态 0 代表 正在刷新 1 代表正在加载
     */
    private void getData(final int pageno, final int freshState) {
        loadingDialog.show();
        BillDetailReq billDetailReq = new BillDetailReq();
        // The token is appended directly to the request's preset url, then the page number, so
        // page 3 becomes "<url><token>&pageNo=3".
        billDetailReq.url += MyApplication.getUserInfo().getToken();
        billDetailReq.url += "&pageNo=" + pageno;
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(billDetailReq, new OkHttpCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Callbacks that arrive after the activity starts finishing are ignored, so no
                // toast, dialog or layout of a closing screen is touched.
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    // Posting freshState stops whichever animation started this request: 0 ends
                    // refreshing, 1 ends loading more.
                    handler.sendEmptyMessage(freshState);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        loadingDialog.dismiss();
                        handler.sendEmptyMessage(freshState);

                    } else {
                        if (response.isSuccess() && response.data != null) {

                            // pageNo advances here only, so load-more after page 2 succeeds
                            // requests page 3.
                            pageNo = pageno;
                            JsonObjResponse<BillDetailRes> res = JsonObjResponse.newInstance(BillDetailRes.class, response);
                            // A null list leaves dataList as it was, but the dialog and animation
                            // are still closed below.
                            if (res.jsonObj.getList() != null) {
                                dataList.addAll(res.jsonObj.getList());
                                billDetailsAdapter.setList(dataList);
                            }
                        } else if (response.isFail()) {
                            showToast(response.msg);
                        }

                        loadingDialog.dismiss();
                        handler.sendEmptyMessage(freshState);
                    }
                }
            }

        });


    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reset and clear happen before the request, so a failed refresh leaves the list empty
        // rather than showing stale pages.
        pageNo = 1;
        dataList.clear();
        getData(pageNo, 0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page after pageNo with state 1, so the handler ends the load-more footer
        // when the response arrives.
        getData(pageNo + 1, 1);
        // Returning true tells the layout a load is under way; the footer stays until the handler
        // calls endLoadingMore.
        return true;
    }

    /**
     * Created as a field of the activity, so it runs on the main thread, where refreshLayout may
     * be changed; msg.what carries the freshState passed to getData.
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


}
