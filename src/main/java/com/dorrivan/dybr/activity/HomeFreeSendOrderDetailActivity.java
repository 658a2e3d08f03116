/*
 * Shows one pending free-send order to a runner and lets them view the route, call the sender or
 * receiver, or accept the order. onCreate binds the views, hides the photo and call rows, then
 * getDate posts an OrderDetailReq built from the "orderSn" extra and the user token. The response
 * fills the fields, masks names and phones, and stores orderDetailRes and both raw phone numbers
 * for onClick. Accepting goes through a confirmation dialog to accessOrderDate, which on success
 * posts an AccessOrderEvent and finishes. Call buttons dial at once, or after a permission grant
 * through onPermissionsGranted.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.AccessOrderEvent;
import com.dorrivan.dybr.bean.request.OrderDetailReq;
import com.dorrivan.dybr.bean.request.RunnerReceiveReq;
import com.dorrivan.dybr.bean.response.OrderDetailRes;
import com.dorrivan.dybr.bean.response.RunnerReceiveRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.NormalDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *  随意送，首页订单查看详情页面
 */

public class HomeFreeSendOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.takeGoodsTime)
    TextView takeGoodsTime;
    @BindView(R.id.goodsWeight)
    TextView goodsWeight;
    @BindView(R.id.sendName)
    TextView sendName;
    @BindView(R.id.sendPhone)
    TextView sendPhoneText;
    @BindView(R.id.sendAddress)
    TextView sendAddress;
    @BindView(R.id.sendAddressLinear)
    LinearLayout sendAddressLinear;
    @BindView(R.id.receiverName)
    TextView receiverName;
    @BindView(R.id.receiverPhone)
    TextView receiverPhoneText;
    @BindView(R.id.receiverAddress)
    TextView receiverAddress;
    @BindView(R.id.receiverAddressLinear)
    LinearLayout receiverAddressLinear;
    @BindView(R.id.isUrgentText)
    TextView isUrgentText;
    @BindView(R.id.markers)
    TextView markers;
    @BindView(R.id.takePhotoLinear)
    LinearLayout takePhotoLinear;
    @BindView(R.id.targetPhotoLinear)
    LinearLayout targetPhotoLinear;
    @BindView(R.id.diliverLineLinear)
    LinearLayout diliverLineLinear;
    @BindView(R.id.robOrder)
    TextView robOrder;
    @BindView(R.id.callSendLinear)
    LinearLayout callSendLinear;
    @BindView(R.id.callReceiveLinear)
    LinearLayout callReceiveLinear;
    /**
     * Unmasked phone numbers from the detail response. The views show masked copies, so dialing
     * uses these fields. They stay null until getDate succeeds.
     */
    private String sendPhone;
    private String receivePhone;

    private TitleModule titleModule;

    /**
     * Last successful detail response, null until then, which is why the route click checks it
     * before reading the locations.
     */
    private OrderDetailRes orderDetailRes;

    // 拨打电话权限请求码
    private final int REQUEST_CODE_CALL_SEND_PERM = 114;
    /**
     * The two request codes let onPermissionsGranted tell which party's number the user tapped to
     * call.
     */
    private final int REQUEST_CODE_CALL_RECEIVE_PERM = 115;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_send_order_detail);

        // Binding must come before init, which touches the bound layouts.
        ButterKnife.bind(HomeFreeSendOrderDetailActivity.this);

        init();
        // Runs after init because the request shows the loadingDialog created there.
        getDate();
    }


    private void init() {

        titleModule = new TitleModule(mActivity, "随意送");
        loadingDialog = new LoadingDialog(mActivity);

        // Photo and call rows start hidden; the remaining fields are filled later by getDate.
        takePhotoLinear.setVisibility(View.GONE);
        targetPhotoLinear.setVisibility(View.GONE);
        callSendLinear.setVisibility(View.GONE);
        callReceiveLinear.setVisibility(View.GONE);
    }

    @OnClick({R.id.diliverLineLinear, R.id.robOrder, R.id.callSendLinear, R.id.callReceiveLinear})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.diliverLineLinear:
                // The route screen needs both ends, so a missing response or either empty location
                // only shows a toast.
                if (orderDetailRes == null || TextUtils.isEmpty(orderDetailRes.getLoc_end()) || TextUtils.isEmpty(orderDetailRes.getLoc_from())) {

                    showToast("暂无法查看路径");

                } else {

                    Intent intent1 = new Intent(mActivity, MapRoutePlanActivity.class);
                    intent1.putExtra("localFrom", orderDetailRes.getLoc_from());
                    intent1.putExtra("localEnd", orderDetailRes.getLoc_end());
                    startActivity(intent1);
                }
                break;

            case R.id.robOrder:

                // Only a user whose auth_check is exactly the string "1" may accept; any other
                // value, including null, shows the verification toast.
                if (MyApplication.getUserInfo().getAuth_check() != null && MyApplication.getUserInfo().getAuth_check().equals("1")) {

                    accessOrder();

                } else {

                    Toast.makeText(mContext, "您的实名认证暂未授权成功...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.callSendLinear:

                // If the phone permission is already held, dial now; otherwise request it with
                // this party's code so the dial resumes in onPermissionsGranted.
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, sendPhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", REQUEST_CODE_CALL_SEND_PERM, Config.phonePermissions);
                }
                break;
            case R.id.callReceiveLinear:

                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, receivePhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", REQUEST_CODE_CALL_RECEIVE_PERM, Config.phonePermissions);
                }
                break;
        }
    }


    private void getDate() {

        loadingDialog.show();

        OrderDetailReq orderDetailReq = new OrderDetailReq();
        // The token is appended to the request's base URL rather than sent as a body field.
        orderDetailReq.url = orderDetailReq.url + MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");

        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the screen has started closing; the isFinishing
                // check keeps it from touching the dialog and views.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse result, int id) {
                if (!isFinishing()) {
                    if (result != null && result.isSuccess() && result.data != null) {
                        JsonObjResponse<OrderDetailRes> jsonObjResponse = JsonObjResponse.newInstance(OrderDetailRes.class, result);
                        orderDetailRes = jsonObjResponse.jsonObj;
                        orderNumber.setText(jsonObjResponse.jsonObj.getOrder_sn());
                        orderState.setText("待接单");
                        orderPrice.setText("￥" + jsonObjResponse.jsonObj.getPrepay());
                        // An empty or "0" pickup time means nothing is scheduled and is shown as
                        // "尽快"; any other value is formatted by Util.TimeStamp2Date as yyyy-MM-dd
                        // HH:mm.
                        if (TextUtils.isEmpty(jsonObjResponse.jsonObj.getPre_post_at()) || "0".equals(jsonObjResponse.jsonObj.getPre_post_at())) {

                            takeGoodsTime.setText("尽快");
                        } else {
                            takeGoodsTime.setText(Util.TimeStamp2Date(jsonObjResponse.jsonObj.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));

                        }
                        goodsWeight.setText(jsonObjResponse.jsonObj.getItem_weight() + "kg");
                        isUrgentText.setText(jsonObjResponse.jsonObj.getIs_hurry() == 1 ? "是" : "否");
                        markers.setText(jsonObjResponse.jsonObj.getRemark());

                        sendPhone = jsonObjResponse.jsonObj.getPoster_phone();
                        receivePhone = jsonObjResponse.jsonObj.getReceiver_phone();
                        // A name keeps only its first character followed by "**", so a name
                        // starting with A shows as "A**"; an empty or null name is set unchanged.
                        if (TextUtils.isEmpty(jsonObjResponse.jsonObj.getPoster_name()) || jsonObjResponse.jsonObj.getPoster_name().length() <= 0) {
                            sendName.setText(jsonObjResponse.jsonObj.getPoster_name());
                        } else {
                            sendName.setText(jsonObjResponse.jsonObj.getPoster_name().substring(0, 1) + "**");
                        }
                        // A phone longer than 10 characters keeps the first three and everything
                        // from index 8, so 12345678901 becomes 123*****901; shorter, empty or null
                        // values are shown unmasked.
                        if (TextUtils.isEmpty(jsonObjResponse.jsonObj.getPoster_phone()) || jsonObjResponse.jsonObj.getPoster_phone().length() <= 10) {
                            sendPhoneText.setText(jsonObjResponse.jsonObj.getPoster_phone());
                        } else {
                            sendPhoneText.setText(jsonObjResponse.jsonObj.getPoster_phone().substring(0, 3) + "*****" + jsonObjResponse.jsonObj.getPoster_phone().substring(8));
                        }

                        sendAddress.setText(jsonObjResponse.jsonObj.getP_from());
                        if (TextUtils.isEmpty(jsonObjResponse.jsonObj.getReceiver_name()) || jsonObjResponse.jsonObj.getReceiver_name().length() <= 0) {
                            receiverName.setText(jsonObjResponse.jsonObj.getReceiver_name());
                        } else {
                            receiverName.setText(jsonObjResponse.jsonObj.getReceiver_name().substring(0, 1) + "**");
                        }
                        if (TextUtils.isEmpty(jsonObjResponse.jsonObj.getReceiver_phone()) || jsonObjResponse.jsonObj.getReceiver_phone().length() <= 10) {
                            receiverPhoneText.setText(jsonObjResponse.jsonObj.getReceiver_phone());
                        } else {
                            receiverPhoneText.setText(jsonObjResponse.jsonObj.getReceiver_phone().substring(0, 3) + "*****" + jsonObjResponse.jsonObj.getReceiver_phone().substring(8));
                        }

                        receiverAddress.setText(jsonObjResponse.jsonObj.getP_end());

                    } else if (result != null) {
                        showToast(result.msg);
                    }
                    loadingDialog.dismiss();
                }
            }


        });
    }


    /**
     * 接单按钮的点击事件  点击接单提示用户是否确定接单
     */
    private void accessOrder() {
        NormalDialog normalDialog = new NormalDialog((BaseActivity) mContext);
        normalDialog.setContentText("确定接收该订单吗？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {

                // The order is accepted only after the user confirms; cancel just closes the
                // dialog.
                accessOrderDate();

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
     * 接单请求接口
     */
    private void accessOrderDate() {
        loadingDialog.show();

        RunnerReceiveReq runnerReceiveReq = new RunnerReceiveReq();
        runnerReceiveReq.url = runnerReceiveReq.url + MyApplication.getUserInfo().getToken();
        // The order number sent is the text shown in orderNumber, which getDate set from the
        // detail response.
        runnerReceiveReq.sn = orderNumber.getText().toString().trim();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(runnerReceiveReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same closing-screen guard as in getDate, checked through mActivity.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                } else {

                    loadingDialog.dismiss();
                    mActivity.showToast("网络连接异常，请稍后重试...");
                }

            }

            @Override
            public void onResponse(JsonStrResponse result, int id) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                // Success needs isSuccess and a non-null data payload; anything else falls to the
                // message branch.
                if (result != null && result.isSuccess() && result.data != null) {
                    JsonObjResponse.newInstance(RunnerReceiveRes.class, result);
                    showToast("订单接收成功");
                    Toast.makeText(mContext, "订单接收成功", Toast.LENGTH_SHORT).show();
                    // ROB_ORDER plus the "position" extra this screen was opened with tells
                    // subscribers which order was accepted. The event is posted before finish.
                    AccessOrderEvent accessOrderEvent = new AccessOrderEvent();
                    accessOrderEvent.setCode(Config.ROB_ORDER);
                    // The "position" extra this screen was opened with is passed back, together
                    // with ROB_ORDER, to tell subscribers which order was accepted.
                    accessOrderEvent.setPosition(getIntent().getStringExtra("position"));
                    EventBus.getDefault().post(accessOrderEvent);
                    finish();
                } else if (result != null) {
                    showToast(result.msg);
                }
                // Dismiss runs on every path past the guard, including the success path after
                // finish().
                loadingDialog.dismiss();

            }


        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Dials the stored raw number of whichever party's button started the request.
        if (requestCode == REQUEST_CODE_CALL_SEND_PERM) {
            Util.startActivityToCall(mActivity, sendPhone);
        } else if (requestCode == REQUEST_CODE_CALL_RECEIVE_PERM) {
            Util.startActivityToCall(mActivity, receivePhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only Config.TAKE_GOODS_IMAGE produces a message here; a denied call permission shows
        // nothing.
        if (requestCode == Config.TAKE_GOODS_IMAGE ||
                requestCode == Config.TAKE_GOODS_IMAGE) {
            showToast("获取照片权限失败");
        }
    }
}
