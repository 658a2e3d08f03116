/*
 * Shows a pull-to-refresh list of orders that can be grabbed. It gets a location fix, loads order
 * pages from the server, and opens a detail screen for a tapped order. The first location fix that
 * has an address triggers the first page load; later fixes only update the coordinates and the
 * saved "lon,lat" preference. EventBus events insert pushed orders at the top, with a sound and a
 * rob dialog, or remove an order by position, and topCount corrects positions shifted by pushes
 * that arrived while the fragment was not resumed. Handler messages 0, 1 and 2 end a refresh, end
 * a load-more, or retry location.
 */
package com.dorrivan.dybr.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDLocation;
import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.activity.HomeFreePurchaseOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeWorkOrderDetailActivity;
import com.dorrivan.dybr.adapter.HomeAdapter;
import com.dorrivan.dybr.bean.AccessOrderEvent;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.bean.request.OrderRobReq;
import com.dorrivan.dybr.bean.request.RunnerReceiveReq;
import com.dorrivan.dybr.bean.response.OrderRobRes;
import com.dorrivan.dybr.bean.response.RunnerReceiveRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.config.PreferenceConfig;
import com.dorrivan.dybr.listener.LocationListener;
import com.dorrivan.dybr.util.LocalClient;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.NormalDialog;
import com.dorrivan.dybr.views.RobDialog;
import com.google.gson.Gson;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.base.BaseFragment;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.listener.RecyclerItemClickListener;
import com.zhy.zhylib.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMsg)
    LinearLayout noMsg;

    /**
     * The adapter is handed this same list object again after every change through setList.
     */
    private HomeAdapter homeAdapter;
    private List<OrderRobRes.ListBean> list;
    private LoadingDialog loadingDialog;
    private LocalClient localClient;
    private BaseActivity mActivity;
    private RobDialog robDialog;
    private MediaPlayer player;
    /**
     * Holds the last page loaded successfully; it is written only on a successful response, so a
     * failed load-more asks for the same next page again.
     */
    private int pageNo = 1;
    private double longitude, latidute;//当前经纬度


    /**
     * Sent to the server as oid: empty for the first page and for refreshes, and the last row's id
     * when loading more.
     */
    private String orderId = "";
    /**
     * Makes sure only the first location fix with an address starts a page load.
     */
    private boolean isFirst = true;


    private boolean FLAG = true;
    private boolean isFirstRob = true;
    /**
     * Positions carried by an AccessOrderEvent are offset by this count. For example, after two
     * pushes arrive while another screen is on top, position 3 removes index 5. onResume resets it
     * to 0.
     */
    private int topCount;//离开首页后推送插到顶部的订单数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // init must run first, because it creates the adapter and the location client that
        // setListener attaches to. startLocation comes last so the location listener is already in
        // place when fixes arrive.
        init();
        initRefresh();
        setListener();
        startLocation();
        return view;
    }

    private void init() {
        mActivity = (BaseActivity) getActivity();
        loadingDialog = new LoadingDialog(mActivity);
        robDialog = new RobDialog(mActivity);
        EventBus.getDefault().register(this);
        localClient = new LocalClient(getActivity(), 300 * 1000);

        list = new ArrayList<>();
        homeAdapter = new HomeAdapter((BaseActivity) getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(homeAdapter);
        // At this point the coordinates are still 0.0 and the list is empty; the adapter gets the
        // real values on later setList calls.
        homeAdapter.setList(list, longitude, latidute);

    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(Util.setRefreshViewHolder(getActivity()));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void setListener() {
        // The row's o_type picks the detail screen: 1, 2 or 3, each given the order number and
        // position as strings and the current coordinates as doubles; any other type opens
        // nothing.
        homeAdapter.setOnRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void myClick(View view, int position) {

                switch (list.get(position).getO_type()) {
                    case 1:
                        Intent intent1 = new Intent(getActivity(), HomeFreeSendOrderDetailActivity.class);
                        intent1.putExtra("orderSn", "" + list.get(position).getOrder_sn());
                        intent1.putExtra("position", "" + position);
                        intent1.putExtra("longitude", longitude);
                        intent1.putExtra("latidute", latidute);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), HomeFreePurchaseOrderDetailActivity.class);
                        intent2.putExtra("orderSn", "" + list.get(position).getOrder_sn());
                        intent2.putExtra("position", "" + position);
                        intent2.putExtra("longitude", longitude);
                        intent2.putExtra("latidute", latidute);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getActivity(), HomeFreeWorkOrderDetailActivity.class);
                        intent3.putExtra("orderSn", "" + list.get(position).getOrder_sn());
                        intent3.putExtra("position", "" + position);
                        intent3.putExtra("longitude", longitude);
                        intent3.putExtra("latidute", latidute);
                        startActivity(intent3);
                        break;
                }
            }
        });
        localClient.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                try {
                    // A fix is accepted only if it is non-null and has an address. Otherwise
                    // location is stopped and retried after 3 s through handler message 2, whose
                    // startLocation checks permissions again.
                    if (bdLocation != null && bdLocation.hasAddr()) {
                        longitude = bdLocation.getLongitude();
                        latidute = bdLocation.getLatitude();
                        // Saved as longitude then latitude joined by a comma, for example
                        // "116.4,39.9".
                        PreferenceUtils.getInstance().putString(getActivity(), PreferenceConfig.LOCAL, PreferenceConfig.LOCAL_INFO, longitude + "," + latidute);
                        if (isFirst) {
                            orderId = "";
                            // A freshState of -1 matches no handler case, so this first load ends
                            // no refresh or load-more indicator.
                            getDate(pageNo, -1);
                            isFirst = false;
                        }
                    } else {
                        localClient.stopLocation();
                        handler.sendEmptyMessageDelayed(2, 3 * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of orders using the token, the current "lon,lat", the page number and the
     * orderId cursor, and appends the returned rows to list. freshState is sent to the handler
     * after every completed call (0 ends refresh, 1 ends load-more), even when the server reports
     * failure. A failure reported by the server shows no toast.
     */
    private void getDate(int pageno, final int freshState) {
        OrderRobReq orderRobReq = new OrderRobReq();
        orderRobReq.url += MyApplication.getUserInfo().getToken();
        orderRobReq.loc = longitude + "," + latidute;
        orderRobReq.pageNo = "" + pageno;
        orderRobReq.oid = orderId;
        OkHttpUtil.doGet(orderRobReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // If the hosting activity is gone or finishing, the callback returns before
                // touching views, and then no handler message is sent either.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showToast("获取数据失败，请稍后重试...");
                e.printStackTrace();
                handler.sendEmptyMessage(freshState);
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response == null) {
                    showToast("获取数据失败，请稍后重试...");
                    handler.sendEmptyMessage(freshState);
                    return;
                }
                if (response.isSuccess()) {
                    // The page number moves forward only here, so pageNo always names the last
                    // page actually received.
                    pageNo = pageno;
                    if (isFirstRob) {
                        isFirstRob = false;
                    }
                    JsonObjResponse<OrderRobRes> res = JsonObjResponse.newInstance(OrderRobRes.class, response);
                    // When the server sends no rows, nothing is appended, but the adapter is still
                    // refreshed with the current list and coordinates.
                    if (res.jsonObj.getList() != null) {
                        list.addAll(res.jsonObj.getList());
                    }
                    homeAdapter.setList(list, longitude, latidute);
                }
                handler.sendEmptyMessage(freshState);
            }
        });
    }

    /**
     * Plays the sound resource count times in a row: each completion stops and releases that
     * player, then calls itself with count - 1. For example, playMusic(2) plays once, then
     * playMusic(1) plays again, and after that tmpCunt is 0 and it stops. A count of 0 or less
     * plays nothing.
     */
    private void playMusic(final int count) {
        if (count > 0) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = MediaPlayer.create(getActivity(), R.raw.sound1);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener's parameter is the player that just finished, so it is released
                    // before the next one is created.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    player = null;
                    int tmpCunt = count - 1;
                    if (tmpCunt > 0) {
                        playMusic(tmpCunt);
                    }
                }
            });
            player.start();
        }
    }

    /**
     * 抢单弹框
     *
     * @param orderSn
     */
    private void accessOrder(final String orderSn) {
        // Asks for confirmation first; only OK sends the accept request, and both buttons close
        // the dialog.
        final NormalDialog normalDialog = new NormalDialog(mActivity);
        normalDialog.setContentText("确定接收该订单吗？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                accessOrderDate(orderSn);
                dialog.dismiss();
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
            }
        });
        normalDialog.show();
    }

    /**
     * 接收订单
     */
    private void accessOrderDate(final String orderSn) {
        // The loading dialog is dismissed on both the error and response paths, but only while the
        // activity is still alive.
        loadingDialog.show();
        final RunnerReceiveReq runnerReceiveReq = new RunnerReceiveReq();
        runnerReceiveReq.url += MyApplication.getUserInfo().getToken();
        runnerReceiveReq.sn = orderSn;
        OkHttpUtil.doPost(runnerReceiveReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                showToast("网络连接异常，请稍后重试...");
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Acceptance counts as successful only when the response reports success and
                // carries data; a failure reported by the server shows the server's msg.
                if (response != null && response.isSuccess() && response.data != null) {
                    JsonObjResponse<RunnerReceiveRes> res = JsonObjResponse.newInstance(RunnerReceiveRes.class, response);
                    showToast("订单接收成功");
                    // MessageEvent(0) tells other EventBus subscribers that an order was accepted.
                    EventBus.getDefault().post(new MessageEvent(0));
                    // A pushed order is inserted at index 0, so the accepted order is removed only
                    // if it is still the top row.
                    if (list.get(0).getOrder_sn().equals(orderSn)) {
                        list.remove(0);
                        homeAdapter.setList(list, longitude, latidute);
                    }
                    // The rob dialog closes only on success, so after a failure the user can try
                    // again from it.
                    robDialog.dismiss();
                } else if (response != null) {
                    showToast(response.msg);
                } else {
                    showToast("网络连接异常，请稍后重试...");
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Location starts only when every permission in locationPermissions is granted; otherwise a
     * request is made with code Config.LOCATION, and onPermissionsGranted calls back into this
     * method.
     */
    private void startLocation() {
        if (EasyPermissions.hasPermissions(getActivity(), Config.locationPermissions)) {
            localClient.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", Config.LOCATION,
                    Config.locationPermissions);
        }
    }

    /**
     * Message 0 ends pull-to-refresh, 1 ends load-more, and 2 retries location after a fix without
     * an address.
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
                case 2:
                    startLocation();
                    break;
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // A refresh resets the page and the cursor and empties the list before loading page 1, so
        // old rows are not kept alongside the new ones.
        pageNo = 1;
        orderId = "";
        list.clear();
        getDate(pageNo, 0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more is under way, because there is no
        // last row to use as the cursor.
        if (list.isEmpty()) {
            return false;
        }
        // For example, if the last row's id is 57 and pageNo is 2, page 3 is requested with oid
        // "57".
        orderId = list.get(list.size() - 1).getId() + "";
        getDate(pageNo + 1, 1);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // This can run when only some permissions were granted; startLocation checks the full set
        // again and asks again if any are still missing.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        showToast("获取定位权限失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(AccessOrderEvent accessOrderEvent) {
        if (Config.ROB_ORDER == accessOrderEvent.getCode()) {
            // The position arrives as a string, and the count of rows pushed in meanwhile is added
            // to it; a non-numeric position makes parseInt throw NumberFormatException.
            list.remove(Integer.parseInt(accessOrderEvent.getPosition()) + topCount);
            homeAdapter.setList(list, longitude, latidute);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(NotificationInfo notificationInfo) {
        // Only state 2 is handled: its data is parsed as JSON into an order row that is inserted
        // at the top.
        if (notificationInfo.getState() == 2) {
            Gson gson = new Gson();
            OrderRobRes.ListBean listBean = gson.fromJson(notificationInfo.getData(), OrderRobRes.ListBean.class);
            list.add(0, listBean);
            if (!isResumed()) {
                // Counted only while not resumed, because rows pushed in while the fragment is
                // visible come before any position reported later.
                topCount++;
            }
            homeAdapter.setList(list, longitude, latidute);
            // MUSIC_STATE defaults to 1, so the sound plays twice unless a different value has
            // been stored.
            int state = PreferenceUtils.getInstance().getInt(getActivity(), PreferenceConfig.MUSIC, PreferenceConfig.MUSIC_STATE, 1);
            if (state == 1) {
                playMusic(2);
            }
            robDialog.setOrderInfo(listBean);
            robDialog.setLocal(longitude, latidute);
            // Each push replaces the rob listener, and grabbing is allowed only when the user's
            // auth_check equals "1".
            robDialog.setRobListener(new RobDialog.OnRobListener() {
                @Override
                public void onRob(String orderSn) {
                    if (MyApplication.getUserInfo().getAuth_check() != null && MyApplication.getUserInfo().getAuth_check().equals("1")) {
                        accessOrder(orderSn);
                    } else {
                        Toast.makeText(getActivity(), "您的实名认证暂未授权成功...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            robDialog.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Positions handed to detail screens after this point refer to the current list, so the
        // offset starts again from 0.
        topCount = 0;
    }

    @Override
    public void onDestroyView() {
        // Unregistering matches the register call in init. Stopping location and removing any
        // queued message 2 keeps startLocation from running after the view is gone.
        EventBus.getDefault().unregister(this);
        localClient.stopLocation();
        handler.removeMessages(2);
        FLAG = false;
        super.onDestroyView();
    }
}
