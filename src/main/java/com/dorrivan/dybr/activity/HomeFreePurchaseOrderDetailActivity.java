/*
 * Shows one order's details, fetched by the order serial passed in the "orderSn" intent extra, and
 * lets the user call the receiver, open a route plan or accept the order. onCreate binds the
 * views, hides the photo and call sections, then getDate posts an OrderDetailReq with the user's
 * token appended to its URL. The response fills the text views and stores orderDetailRes and
 * receivePhone, which the click handlers read later. Accepting goes through a real-name check and
 * a confirmation dialog; accessOrderDate then posts a RunnerReceiveReq, publishes an
 * AccessOrderEvent and finishes the screen. Dialing waits on the phone permission through
 * EasyPermissions callbacks.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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

public class HomeFreePurchaseOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.receiverName)
    TextView receiverName;
    @BindView(R.id.receiverPhone)
    TextView receiverPhone;
    @BindView(R.id.receiverAddress)
    TextView receiverAddress;
    @BindView(R.id.purchaseAddress)
    TextView purchaseAddress;
    @BindView(R.id.sendGoodsTime)
    TextView sendGoodsTime;
    @BindView(R.id.purchaseRequirement)
    TextView purchaseRequirement;
    @BindView(R.id.callReceiveLinear)
    LinearLayout callReceiveLinear;
    @BindView(R.id.diliverLineLinear)
    LinearLayout diliverLineLinear;
    @BindView(R.id.takePhoto)
    ImageView takePhoto;
    @BindView(R.id.takeImageGridView)
    GridView takeImageGridView;
    @BindView(R.id.takePhotoLinear)
    LinearLayout takePhotoLinear;
    @BindView(R.id.targetPhoto)
    ImageView targetPhoto;
    @BindView(R.id.targetImageGridView)
    GridView targetImageGridView;
    @BindView(R.id.targetPhotoLinear)
    LinearLayout targetPhotoLinear;
    @BindView(R.id.robOrder)
    TextView robOrder;
    @BindView(R.id.robOrderLinear)
    LinearLayout robOrderLinear;
    /**
     * Created in init and shown around both network requests; each response path dismisses it.
     */
    private LoadingDialog loadingDialog;
    private TitleModule titleModule;
    /**
     * Unmasked receiver phone from the last successful detail response; null until then, and
     * dialing uses whatever value it holds.
     */
    private String receivePhone;
    /**
     * Null until getDate succeeds, so the route click checks it before reading locations.
     */
    private OrderDetailRes orderDetailRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_purchase_order_detail);
        // Binding must come before init, because init changes the visibility of bound views.
        ButterKnife.bind(this);
        init();
        getDate();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "随意购");
        loadingDialog = new LoadingDialog(mActivity);
        // No method in this class makes these sections visible again.
        takePhotoLinear.setVisibility(View.GONE);
        targetPhotoLinear.setVisibility(View.GONE);
        callReceiveLinear.setVisibility(View.GONE);
    }

    @OnClick({R.id.callReceiveLinear, R.id.diliverLineLinear, R.id.robOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callReceiveLinear:
                // When the permission is missing, the call resumes in onPermissionsGranted once
                // the request with code CALL_RECEIVE_PHONE is granted.
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, receivePhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", Config.CALL_RECEIVE_PHONE, Config.phonePermissions);
                }
                break;
            case R.id.diliverLineLinear:
                // The route needs loc_from. When loc_end is also set, loc_end goes into
                // "localFrom" and loc_from into "localEnd". Otherwise the start is built from the
                // "longitude" and "latidute" extras as a "lng,lat" string, each defaulting to 0
                // (for example "0.0,0.0" when both are absent).
                if (orderDetailRes != null && !TextUtils.isEmpty(orderDetailRes.getLoc_from())) {
                    Intent intent = new Intent(mActivity, MapRoutePlanActivity.class);
                    if (!TextUtils.isEmpty(orderDetailRes.getLoc_end())) {
                        intent.putExtra("localFrom", orderDetailRes.getLoc_end());
                        intent.putExtra("localEnd", orderDetailRes.getLoc_from());
                    } else {
                        intent.putExtra("localFrom", getIntent().getDoubleExtra("longitude", 0) + "," + getIntent().getDoubleExtra("latidute", 0));
                        intent.putExtra("localEnd", orderDetailRes.getLoc_from());
                    }
                    startActivity(intent);
                } else showToast("暂无法查看路径");
                break;
            case R.id.robOrder://接单
                // The null check comes before equals, so a user with no auth_check value gets the
                // toast instead of an exception.
                if (MyApplication.getUserInfo().getAuth_check() != null && MyApplication.getUserInfo().getAuth_check().equals("1")) {
                    accessOrder();
                } else {
                    Toast.makeText(mContext, "您的实名认证暂未授权成功...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void getDate() {
        loadingDialog.show();
        OrderDetailReq orderDetailReq = new OrderDetailReq();
        // The token is appended to the url field of this fresh request object.
        orderDetailReq.url += MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");
        new OkHttpUtil().doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips UI work once the activity is finishing, so a late callback doesn't touch
                // views of a closing screen.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // Only a success with non-null data fills the views. A failed response shows
                    // its msg, and a null response just dismisses the dialog.
                    if (response != null && response.isSuccess() && response.data != null) {
                        JsonObjResponse<OrderDetailRes> jsonObjResponse = JsonObjResponse.newInstance(OrderDetailRes.class, response);
                        orderDetailRes = jsonObjResponse.jsonObj;
                        orderNumber.setText(jsonObjResponse.jsonObj.getOrder_sn());
                        orderState.setText("待接单");
                        // is_offer 0 adds the prepay label before the amount; any other value
                        // shows the bare amount. For example, prepay 20 gives "预付￥20" or "￥20".
                        orderPrice.setText(jsonObjResponse.jsonObj.getIs_offer() == 0 ? "预付￥" + jsonObjResponse.jsonObj.getPrepay() : "￥" + jsonObjResponse.jsonObj.getPrepay());
                        // An empty or "0" pre_post_at shows the "as soon as possible" text. Any
                        // other value is treated as a timestamp and formatted as yyyy-MM-dd HH:mm.
                        if (!TextUtils.isEmpty(jsonObjResponse.jsonObj.getPre_post_at()) && !"0".equals(jsonObjResponse.jsonObj.getPre_post_at()))
                            sendGoodsTime.setText(Util.TimeStamp2Date(jsonObjResponse.jsonObj.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));
                        else
                            sendGoodsTime.setText("尽快");
                        purchaseRequirement.setText(jsonObjResponse.jsonObj.getRemark());
                        if (!TextUtils.isEmpty(jsonObjResponse.jsonObj.getReceiver_name()) && jsonObjResponse.jsonObj.getReceiver_name().length() > 0) {
                            // Keeps only the first character, for example "Abc" becomes "A**". An
                            // empty or null name is shown as is.
                            receiverName.setText(jsonObjResponse.jsonObj.getReceiver_name().substring(0, 1) + "**");
                        } else {
                            receiverName.setText(jsonObjResponse.jsonObj.getReceiver_name());
                        }
                        if (!TextUtils.isEmpty(jsonObjResponse.jsonObj.getReceiver_phone()) && jsonObjResponse.jsonObj.getReceiver_phone().length() > 10) {
                            // Numbers longer than 10 characters keep the first 3 characters and
                            // everything from index 8 on; indexes 3 to 7 become five asterisks.
                            // For example, "12345678901" becomes "123*****901".
                            receiverPhone.setText(jsonObjResponse.jsonObj.getReceiver_phone().substring(0, 3) + "*****" + jsonObjResponse.jsonObj.getReceiver_phone().substring(8));
                        } else {
                            receiverPhone.setText(jsonObjResponse.jsonObj.getReceiver_phone());
                        }
                        receiverAddress.setText(jsonObjResponse.jsonObj.getP_from());
                        // The masked form is only displayed; dialing uses this full number.
                        receivePhone = jsonObjResponse.jsonObj.getReceiver_phone();
                        purchaseAddress.setText(jsonObjResponse.jsonObj.getP_end()==null?"":jsonObjResponse.jsonObj.getP_end());
                    } else if (response != null) {
                        showToast(response.msg);
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void accessOrder() {
        // The cast assumes mContext is a BaseActivity, which NormalDialog requires.
        final NormalDialog normalDialog = new NormalDialog((BaseActivity) mContext);
        normalDialog.setContentText("确定接收该订单吗？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                // The accept request starts before the dialog closes; cancelling only closes it.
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

    private void accessOrderDate() {
        loadingDialog.show();
        RunnerReceiveReq runnerReceiveReq = new RunnerReceiveReq();
        runnerReceiveReq.url += MyApplication.getUserInfo().getToken();
        // The order serial is read back from the view getDate filled, so it carries the order_sn
        // from the detail response.
        runnerReceiveReq.sn = orderNumber.getText().toString().trim();
        new OkHttpUtil().doPost(runnerReceiveReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same finishing guard as getDate, checked through mActivity.
                if (null == mActivity || mActivity.isFinishing())
                    return;
                loadingDialog.dismiss();
                mActivity.showToast("网络连接异常，请稍后重试...");
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (null == mActivity || mActivity.isFinishing())
                    return;
                if (response != null && response.isSuccess() && response.data != null) {
                    JsonObjResponse.newInstance(RunnerReceiveRes.class, response);
                    showToast("订单接收成功");
                    Toast.makeText(mContext, "订单接收成功", Toast.LENGTH_SHORT).show();
                    // ROB_ORDER and the "position" extra are posted on the default EventBus just
                    // before this screen finishes.
                    AccessOrderEvent accessOrderEvent = new AccessOrderEvent();
                    accessOrderEvent.setCode(Config.ROB_ORDER);
                    // Passes through the "position" extra from the starting intent; it is null if
                    // the caller didn't set it.
                    accessOrderEvent.setPosition(getIntent().getStringExtra("position"));
                    EventBus.getDefault().post(accessOrderEvent);
                    // finish() does not end this callback, so the loadingDialog.dismiss below
                    // still runs.
                    finish();
                } else if (response != null) {
                    showToast(response.msg);
                }
                loadingDialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // CALL_RECEIVE_PHONE matches the code used when requesting the phone permission in onClick.
        if (requestCode == Config.CALL_RECEIVE_PHONE) {
            Util.startActivityToCall(mActivity, receivePhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a denial of TAKE_GOODS_IMAGE shows a toast; a denied call permission is silent.
        if (requestCode == Config.TAKE_GOODS_IMAGE || requestCode == Config.TAKE_GOODS_IMAGE) {
            showToast("获取照片权限失败");
        }
    }
}
