/*
 * Lists orders that a runner can take, one row per order, and lets the runner accept one. setList
 * stores the orders with the runner's longitude and latitude. Each bind uses that position as the
 * start of DistanceClient lookups, whose results arrive later through DistanceListener. Tapping a
 * row's button checks real-name authorization, asks for confirmation, then posts the order number
 * with the user's token. On success the order is removed from the list and a MessageEvent(0) is
 * posted on EventBus.
 */
package com.dorrivan.dybr.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.request.RunnerReceiveReq;
import com.dorrivan.dybr.bean.response.OrderRobRes;
import com.dorrivan.dybr.bean.response.RunnerReceiveRes;
import com.dorrivan.dybr.listener.DistanceListener;
import com.dorrivan.dybr.util.DistanceClient;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.NormalDialog;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.base.CommonRecyclerAdapter;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeAdapter extends CommonRecyclerAdapter<OrderRobRes.ListBean> {
    /**
     * Kept for its toast helper and so the network callbacks can check whether the screen is
     * finishing.
     */
    private BaseActivity activity;
    /**
     * One loading dialog is made up front and reused for every accept request.
     */
    private LoadingDialog loadingDialog;
    /**
     * The runner's position, the start point of every distance lookup; both stay 0.0 until setList
     * is called.
     */
    private double longitude;
    private double latidute;

    public HomeAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        loadingDialog = new LoadingDialog((Activity) mContext);
    }

    /**
     * Takes longitude before latitude, and swaps the orders and the position together before
     * redrawing every row.
     */
    public void setList(List<OrderRobRes.ListBean> mList, double longitude, double latidute) {
        this.mList = mList;
        this.latidute = latidute;
        this.longitude = longitude;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.fragment_home_order_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The first distance line is cleared and tagged with this order, so a distance that comes
        // back after the row has been bound to another order is not written into it.
        final OrderRobRes.ListBean listBean = mList.get(position);
        myViewHolder.firstDist.setTag(listBean);
        myViewHolder.firstDist.setText("");
        // o_type chooses the row layout: 1 shows pickup and delivery distances and the urgent tag,
        // while 2 and 3 show one computed distance. Any other value leaves the name, price and
        // address fields as an earlier bind left them.
        switch (mList.get(position).getO_type()) {
            case 1:
                myViewHolder.receiverAddress.setVisibility(View.VISIBLE);
                myViewHolder.name.setText("随意送");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.blue));
                myViewHolder.price.setText("￥" + mList.get(position).getPrepay());
                myViewHolder.sendAddress.setText("发件地址：" + mList.get(position).getP_from());
                myViewHolder.receiverAddress.setText("收件地址：" + mList.get(position).getP_end());
                myViewHolder.firstDist.setVisibility(View.VISIBLE);
                myViewHolder.secondDist.setVisibility(View.VISIBLE);
                // Only is_hurry equal to 1 shows the urgent tag; every other value hides it, so a
                // recycled row does not keep it.
                if (mList.get(position).getIs_hurry() == 1) {
                    myViewHolder.urgentText.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.urgentText.setVisibility(View.GONE);
                }
                try {
                    // loc_from is read as "longitude,latitude", so index 1 becomes latitude and
                    // index 0 longitude: "116.40,39.90" gives LatLng(39.90, 116.40). A missing
                    // comma or a bad number is caught, and the pickup text is then left empty.
                    LatLng startLatlng = new LatLng(latidute, longitude);
                    LatLng endLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_from().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_from().split(",")[0]));
                    // The client gets both end points when it is built, and its result reaches
                    // this row only through the listener set next.
                    DistanceClient distanceClient = new DistanceClient(mContext, startLatlng, endLatlng);
                    distanceClient.setDistanceListener(new DistanceListener() {
                        @Override
                        public void getDistance(String distance) {
                            // The distance arrives later through the listener and is written into
                            // the holder captured when the row was bound, if it still shows this
                            // order.
                            if (myViewHolder.firstDist.getTag() == listBean) {
                                myViewHolder.firstDist.setText("取货：" + distance + "km");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The delivery distance comes from the order's dist field, not from a lookup; an
                // empty dist leaves the line blank.
                myViewHolder.secondDist.setText(TextUtils.isEmpty(mList.get(position).getDist()) ? "" : "送货：" + mList.get(position).getDist() + "km");

                break;

            case 2:
                myViewHolder.name.setText("随意购");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.orange));
                // An is_offer of 0 marks the amount as a prepayment; any other value shows the
                // plain price.
                myViewHolder.price.setText(mList.get(position).getIs_offer() == 0 ? "预付￥" + mList.get(position).getPrepay() : "￥" + mList.get(position).getPrepay());
                myViewHolder.sendAddress.setText("收货地址：" + mList.get(position).getP_from());
                myViewHolder.receiverAddress.setText(TextUtils.isEmpty(mList.get(position).getP_end()) ? "" : "购买地址：" + mList.get(position).getP_end());
                // The purchase address line is hidden when p_end is empty, so no blank label is
                // left.
                myViewHolder.receiverAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getP_end()) ? View.GONE : View.VISIBLE);
                myViewHolder.urgentText.setVisibility(View.GONE);
                myViewHolder.firstDist.setVisibility(View.VISIBLE);
                // With no loc_end, a single distance from the runner to loc_from is shown,
                // labelled delivery, and the break skips the rest of this case. With loc_end,
                // secondDist shows the order's dist as delivery, and firstDist shows the
                // runner-to-loc_from distance labelled purchase.
                if (TextUtils.isEmpty(mList.get(position).getLoc_end())) {
                    myViewHolder.secondDist.setVisibility(View.GONE);
                    try {
                        LatLng startLatlng = new LatLng(latidute, longitude);
                        // loc_from is parsed the same way as for type 1, with index 1 as latitude
                        // and index 0 as longitude.
                        LatLng endLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_from().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_from().split(",")[0]));
                        DistanceClient distanceClient = new DistanceClient(mContext, startLatlng, endLatlng);
                        distanceClient.setDistanceListener(new DistanceListener() {
                            @Override
                            public void getDistance(String distance) {
                                if (myViewHolder.firstDist.getTag() == listBean) {
                                    myViewHolder.firstDist.setText("送货：" + distance + "km");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    myViewHolder.secondDist.setVisibility(View.VISIBLE);
                }
                myViewHolder.secondDist.setText(TextUtils.isEmpty(mList.get(position).getDist()) ? "" : "送货：" + mList.get(position).getDist() + "km");
                try {
                    LatLng startLatlng = new LatLng(latidute, longitude);
                    LatLng endLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_from().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_from().split(",")[0]));
                    DistanceClient distanceClient = new DistanceClient(mContext, startLatlng, endLatlng);
                    distanceClient.setDistanceListener(new DistanceListener() {
                        @Override
                        public void getDistance(String distance) {
                            if (myViewHolder.firstDist.getTag() == listBean) {
                                myViewHolder.firstDist.setText("购买：" + distance + "km");
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                myViewHolder.name.setText("随意办");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.red));
                // The same is_offer rule as type 2 decides whether the price shows as a
                // prepayment.
                myViewHolder.price.setText(mList.get(position).getIs_offer() == 0 ? "预付￥" + mList.get(position).getPrepay() : "￥" + mList.get(position).getPrepay());
                myViewHolder.sendAddress.setText("办事地址：" + mList.get(position).getP_from());
                myViewHolder.receiverAddress.setText(TextUtils.isEmpty(mList.get(position).getP_end()) ? "" : "发单人地址：" + mList.get(position).getP_end());
                myViewHolder.receiverAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getP_end()) ? View.GONE : View.VISIBLE);
                myViewHolder.urgentText.setVisibility(View.GONE);
                myViewHolder.firstDist.setVisibility(View.VISIBLE);
                // Errand orders show one distance, from the runner to loc_from, labelled errand;
                // the second line stays hidden.
                myViewHolder.secondDist.setVisibility(View.GONE);
                try {
                    LatLng startLatlng = new LatLng(latidute, longitude);
                    LatLng endLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_from().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_from().split(",")[0]));
                    DistanceClient distanceClient = new DistanceClient(mContext, startLatlng, endLatlng);
                    distanceClient.setDistanceListener(new DistanceListener() {
                        @Override
                        public void getDistance(String distance) {
                            if (myViewHolder.firstDist.getTag() == listBean) {
                                myViewHolder.firstDist.setText("办事：" + distance + "km");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        myViewHolder.time.setText(Util.TimeStamp2Date(mList.get(position).getCreated_at() + "", "yyyy-MM-dd HH:mm"));
        // The click listener is bound again on each bind, so a recycled row's button points at the
        // position it now shows.
        setListener(myViewHolder.button, position);
    }

    /**
     * Holds every TextView a row uses, found once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView sendAddress;
        TextView receiverAddress;
        TextView time;
        TextView button;
        TextView price;
        TextView firstDist;
        TextView secondDist;
        TextView urgentText;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            sendAddress = (TextView) itemView.findViewById(R.id.sendAddress);
            receiverAddress = (TextView) itemView.findViewById(R.id.receiverAddress);
            time = (TextView) itemView.findViewById(R.id.time);
            button = (TextView) itemView.findViewById(R.id.button);
            price = (TextView) itemView.findViewById(R.id.price);
            firstDist = (TextView) itemView.findViewById(R.id.firstDist);
            secondDist = (TextView) itemView.findViewById(R.id.secondDist);
            urgentText = (TextView) itemView.findViewById(R.id.urgentText);
        }
    }

    /**
     * The position is fixed when the row is bound; accessOrder reads the order at that position
     * when the click happens.
     */
    private void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an auth_check of exactly "1" lets the runner accept; null or any other
                // value shows a toast. getUserInfo() must return a user here, since its result is
                // used without a check.
                if (MyApplication.getUserInfo().getAuth_check() != null && MyApplication.getUserInfo().getAuth_check().equals("1")) {
                    accessOrder(position);
                } else {
                    Toast.makeText(mContext, "您的实名认证暂未授权成功...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //接单弹窗
    private void accessOrder(final int position) {
        // Asks for confirmation first. mContext must be a BaseActivity for this cast to work. The
        // order is taken now, so a list that changes while the dialogs are open changes nothing.
        final OrderRobRes.ListBean listBean = mList.get(position);
        // OK sends the accept request and then closes the dialog; cancel only closes it.
        NormalDialog normalDialog = new NormalDialog((BaseActivity) mContext);
        normalDialog.setContentText("确定接收该订单吗？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                accessOrderDate(listBean);
                dialog.dismiss();
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
            }
        });
        normalDialog.show();
    }

    //接单请求
    private void accessOrderDate(final OrderRobRes.ListBean listBean) {
        // The loading dialog is shown before the request and closed in both callbacks, except when
        // the screen is finishing.
        loadingDialog.show();
        RunnerReceiveReq runnerReceiveReq = new RunnerReceiveReq();
        // The user's token is appended to the request URL, and the order number is sent as sn.
        runnerReceiveReq.url += MyApplication.getUserInfo().getToken();
        runnerReceiveReq.sn = listBean.getOrder_sn();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(runnerReceiveReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // If the screen is gone, the callback returns without touching the dialog or
                // showing a toast.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                activity.showToast("网络连接异常，请稍后重试...");
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Success needs all three: a non-null response, isSuccess true, and non-null data.
                if (response != null && response.isSuccess() && response.data != null) {
                    JsonObjResponse.newInstance(RunnerReceiveRes.class, response);
                    // Removes the order by object rather than by index, so the accepted order is
                    // dropped even if positions shifted while the dialog was open. MessageEvent(0)
                    // lets EventBus subscribers react to the accepted order.
                    mList.remove(listBean);
                    setList(mList);
                    activity.showToast("订单接收成功");
                    EventBus.getDefault().post(new MessageEvent(0));
                } else {
                    // A null response gets the generic network message; otherwise the server's msg
                    // is shown.
                    activity.showToast(response == null ? "网络连接异常，请稍后重试..." : response.msg);
                }
                loadingDialog.dismiss();
            }
        });
    }

}
