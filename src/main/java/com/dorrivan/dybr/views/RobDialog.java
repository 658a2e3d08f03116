/*
 * Presents one order in a full-screen dialog and routes the user's taps. setOrderInfo stores the
 * order and fills the labels, choosing text and colour by order type 1, 2 or 3. Taps arrive in
 * onClick through ButterKnife. The rob button passes the order number to the OnRobListener. The
 * detail button opens the detail activity for the order's type, passing the order number and the
 * coordinates stored by setLocal. The map button opens MapRoutePlanActivity with the order's two
 * locations. setOrderInfo has to be called before any of these three buttons is tapped, since each
 * reads orderInfo.
 */
package com.dorrivan.dybr.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.activity.HomeFreePurchaseOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeSendOrderDetailActivity;
import com.dorrivan.dybr.activity.HomeFreeWorkOrderDetailActivity;
import com.dorrivan.dybr.activity.MapRoutePlanActivity;
import com.dorrivan.dybr.bean.response.OrderRobRes;
import com.dorrivan.dybr.util.Util;

public class RobDialog {

    /**
     * Filled by ButterKnife.bind in init; ButterKnife cannot bind private fields, so these must
     * stay at package access.
     */
    @BindView(R.id.receiverAddress)
    TextView receiverAddress;
    @BindView(R.id.sendAddress)
    TextView sendAddress;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.orderTypeText)
    TextView orderTypeText;
    @BindView(R.id.freeSendType)
    TextView freeSendType;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.takeGoodsTime)
    TextView takeGoodsTime;
    @BindView(R.id.markers)
    TextView markers;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.orderDetail)
    TextView orderDetail;
    @BindView(R.id.orderMap)
    TextView orderMap;
    @BindView(R.id.robOrder)
    TextView robOrder;
    private View contentView;
    private Dialog dialog;
    private Activity activity;
    private OrderRobRes.ListBean orderInfo;
    private OnRobListener onRobListener;
    private double longitude; ///我当前位置经度
    private double latidute;///我的当前位置纬度

    public RobDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_rob, null);
        ButterKnife.bind(this, contentView);
    }

    private Dialog create() {
        init();
        dialog = new Dialog(activity, R.style.RobDialogStyle);
        dialog.setContentView(contentView);
        // The window is read after setContentView, and its layout width and height are both set to
        // MATCH_PARENT so the dialog covers the whole screen instead of wrapping its content.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    //设置抢单的数据
    public void setOrderInfo(OrderRobRes.ListBean orderInfo) {
        this.orderInfo = orderInfo;
        initDate();
    }

    //初始化数据
    private void initDate() {
        // Types other than 1, 2 and 3 skip every label in this switch, leaving the type, price and
        // both address views with their layout text or the previous order's text.
        switch (orderInfo.getO_type()) {
            case 1://随意送

                orderTypeText.setText("随意送");

                orderTypeText.setTextColor(activity.getResources().getColor(R.color.blue));
                totalPrice.setText("费用：￥" + orderInfo.getPrepay());
                sendAddress.setText("发货地址：" + orderInfo.getP_from());
                receiverAddress.setText("收货地址：" + orderInfo.getP_end());
                break;
            case 2:   //随意购
                orderTypeText.setText("随意购");
                orderTypeText.setTextColor(activity.getResources().getColor(R.color.orange));
                // An is_offer of 0 labels the amount as a prepayment, and any other value shows it
                // as a plain price: prepay 15 with is_offer 0 shows 预付￥15.
                totalPrice.setText(orderInfo.getIs_offer() == 0 ? "预付￥" + orderInfo.getPrepay() : "￥" + orderInfo.getPrepay());
                // For this type p_from is shown as the receiving address and p_end as the purchase
                // address.
                sendAddress.setText("收货地址：" + orderInfo.getP_from());
                // An empty p_end blanks the line instead of showing the label alone.
                receiverAddress.setText(TextUtils.isEmpty(orderInfo.getP_end()) ? "" : "购买地址：" + orderInfo.getP_end());
                break;
            case 3://随意办
                orderTypeText.setText("随意办");
                orderTypeText.setTextColor(activity.getResources().getColor(R.color.red));
                totalPrice.setText(orderInfo.getIs_offer() == 0 ? "预付￥" + orderInfo.getPrepay() : "￥" + orderInfo.getPrepay());
                sendAddress.setText("办事地址：" + orderInfo.getP_from());
                receiverAddress.setText(TextUtils.isEmpty(orderInfo.getP_end()) ? "" : "发单人地址：" + orderInfo.getP_end());
                break;
            default:
                break;
        }
        // Only an is_hurry of exactly 1 shows the urgent label; any other value shows the
        // along-the-way label.
        if (orderInfo.getIs_hurry() == 1) {
            freeSendType.setText("加急送");
        } else {
            freeSendType.setText("顺路送");
        }
        // dist is shown as given with km appended; no unit conversion or rounding is done here.
        distance.setText(orderInfo.getDist() + "km");
        // An empty or "0" pre_post_at shows 尽快 instead of a time; any other value is formatted by
        // Util.TimeStamp2Date with the yyyy-MM-dd HH:mm pattern.
        takeGoodsTime.setText(TextUtils.isEmpty(orderInfo.getPre_post_at()) || "0".equals(orderInfo.getPre_post_at()) ? "尽快" : Util.TimeStamp2Date(orderInfo.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));
        markers.setText(orderInfo.getRemark() + "");
    }

    public void show() {

        if (activity != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (activity != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @OnClick({R.id.orderDetail, R.id.orderMap, R.id.robOrder, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Rob does not close the dialog; the listener gets only the order number and decides
            // what follows.
            case R.id.robOrder://抢单
                if (onRobListener != null) {
                    onRobListener.onRob(orderInfo.getOrder_sn());
                }
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.orderDetail:
                // Order types outside 1 to 3 open nothing.
                switch (orderInfo.getO_type()) {
                    case 1://随意送

                        Intent intent = new Intent(activity, HomeFreeSendOrderDetailActivity.class);
                        intent.putExtra("orderSn", orderInfo.getOrder_sn());
                        // position is always passed as the string "0", and longitude and latidute
                        // are 0.0 unless setLocal was called first.
                        intent.putExtra("position", "0");
                        intent.putExtra("longitude", longitude); ///我当前位置经度
                        intent.putExtra("latidute", latidute);///我的当前位置纬度
                        activity.startActivity(intent);
                        break;
                    case 2:   //随意购
                        Intent purchaseIntent = new Intent(activity, HomeFreePurchaseOrderDetailActivity.class);
                        purchaseIntent.putExtra("orderSn", orderInfo.getOrder_sn());
                        purchaseIntent.putExtra("position", "0");
                        purchaseIntent.putExtra("longitude", longitude); ///我当前位置经度
                        purchaseIntent.putExtra("latidute", latidute);///我的当前位置纬度
                        activity.startActivity(purchaseIntent);
                        break;
                    case 3:  //随意办
                        Intent workIntent = new Intent(activity, HomeFreeWorkOrderDetailActivity.class);
                        workIntent.putExtra("orderSn", orderInfo.getOrder_sn());
                        workIntent.putExtra("position", "0");
                        workIntent.putExtra("longitude", longitude); ///我当前位置经度
                        workIntent.putExtra("latidute", latidute);///我的当前位置纬度
                        activity.startActivity(workIntent);
                        break;
                }
                break;
            case R.id.orderMap:
                Intent mapIntent = new Intent(activity, MapRoutePlanActivity.class);
                mapIntent.putExtra("localFrom", orderInfo.getLoc_from());
                mapIntent.putExtra("localEnd", orderInfo.getLoc_end());
                activity.startActivity(mapIntent);
                break;
        }
    }

    public void setRobListener(OnRobListener onRobListener) {
        this.onRobListener = onRobListener;
    }

    /**
     * Only stored here; the values are used only when the order detail button is tapped.
     */
    public void setLocal(double longitude, double latidute) {//传入我当前位置的经纬度
        this.longitude = longitude;
        this.latidute = latidute;
    }

    /**
     * Implemented by the caller to act on the rob button; receives the order number, not the whole
     * order.
     */
    public interface OnRobListener {
        void onRob(String orderId);
    }
}
