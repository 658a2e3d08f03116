/*
 * Shows a worker list filtered by the "state" extra. onCreate inflates the layout and binds the
 * views, then init reads state, builds the title and attaches the adapter. Only after that does
 * getData request the list, sending the login token and the state as status. A successful reply is
 * parsed and handed to the adapter, while failures show a toast and an expired session logs the
 * user out. Each callback first checks isFinishing, so a late reply does nothing to a closed
 * screen.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.adapter.StoreAndHideWorkerAdapter;
import com.dorrivan.dybr.bean.request.StoreAndHideWorkerReq;
import com.dorrivan.dybr.bean.response.StoreAndHideWorkerRes;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

/**
 * Lists the favourite ("state" 0) or hidden ("state" 1) workers; the state is sent as status.
 */
public class StoreAndHideWorkerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TitleModule titleModule;
    private LoadingDialog loadingDialog;
    private StoreAndHideWorkerAdapter storeAndHideWorkerAdapter;
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_store_hide_worker);
        // Binding must follow setContentView, since it looks up recyclerView in the inflated
        // layout, and must precede init, which uses that view.
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        // A missing extra gives 0. Any value other than 0, not only 1, gets the blocked title but
        // is still sent unchanged as status.
        state = getIntent().getIntExtra("state", 0);
        titleModule = new TitleModule(mActivity, state == 0 ? "我的收藏" : "已屏蔽");
        loadingDialog = new LoadingDialog(mActivity);
        storeAndHideWorkerAdapter = new StoreAndHideWorkerAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(storeAndHideWorkerAdapter);
    }

    private void getData() {
        loadingDialog.show();
        StoreAndHideWorkerReq storeAndHideWorkerReq = new StoreAndHideWorkerReq();
        // The token is appended to the request's preset url, so MyApplication.getUserInfo must
        // return a user here, or this line fails.
        storeAndHideWorkerReq.url += MyApplication.getUserInfo().getToken();
        storeAndHideWorkerReq.status = String.valueOf(state);
        new OkHttpUtil().doGet(storeAndHideWorkerReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // A null response shows the generic failure toast and still reaches the
                    // dismiss below.
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                    } else if (response.isSuccess() && response.data != null) {
                        JsonObjResponse<StoreAndHideWorkerRes> res = JsonObjResponse.newInstance(StoreAndHideWorkerRes.class, response);
                        storeAndHideWorkerAdapter.setList(res.jsonObj.getList());
                    } else {
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                        // An expired session logs the user out after the message is shown.
                        if (response.isOutTime()) {
                            Util.exitLogin(mContext);
                        }
                    }
                    // This runs for every branch while the activity is live; when isFinishing is
                    // true, the callback skips this too.
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
