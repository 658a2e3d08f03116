/*
 * Shows one open free-task order and lets the runner claim it, call its poster or open a route
 * map. onCreate binds the views, init hides the photo and call sections, and getDate posts an
 * OrderDetailReq keyed by the orderSn extra, then fills the views and keeps orderDetailRes and the
 * raw poster phone. Claiming goes from the robOrder click through a real-name check and a
 * confirmation dialog to accessOrderDate, which posts a RunnerReceiveReq, broadcasts an
 * AccessOrderEvent on success and closes the screen. Calling goes through EasyPermissions, with
 * onPermissionsGranted dialing once the permission arrives.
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

public class HomeFreeWorkOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.doTime)
    TextView doTime;
    @BindView(R.id.doAddressPhone)
    TextView doAddressPhone;
    @BindView(R.id.doAddress)
    TextView doAddress;
    @BindView(R.id.doRequirement)
    TextView doRequirement;
    @BindView(R.id.sendName)
    TextView sendName;
    @BindView(R.id.sendPhone)
    TextView sendPhoneText;
    @BindView(R.id.sendAddress)
    TextView sendAddress;
    @BindView(R.id.callSendLinear)
    LinearLayout callSendLinear;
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
     * Unmasked poster phone from the detail response, used for dialing; it stays null until that
     * response succeeds.
     */
    private String sendPhone;
    /**
     * Parsed detail response; null until getDate succeeds, which the route click checks before
     * using it.
     */
    private OrderDetailRes orderDetailRes;
    /**
     * One dialog shared by the detail and claim requests; each callback dismisses it unless the
     * activity is finishing.
     */
    private LoadingDialog loadingDialog;
    private TitleModule titleModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds, init needs the bound
        // views, and getDate needs the dialog that init creates.
        setContentView(R.layout.activity_free_work_order_detail);
        ButterKnife.bind(this);
        init();
        getDate();

    }


    private void init() {
        titleModule = new TitleModule(mActivity, "随意办");
        loadingDialog = new LoadingDialog(mActivity);
        takePhotoLinear.setVisibility(View.GONE);
        targetPhotoLinear.setVisibility(View.GONE);
        callSendLinear.setVisibility(View.GONE);
    }

    @OnClick({R.id.callSendLinear, R.id.diliverLineLinear, R.id.robOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callSendLinear:
                // Dials at once when the phone permission is already held; otherwise the request
                // result comes back through onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, sendPhone);
                } else {
                    // CALL_SEND_PHONE must match the check in onPermissionsGranted, or the call
                    // never starts after permission is given.
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", Config.CALL_SEND_PHONE, Config.phonePermissions);
                }
                break;
            case R.id.diliverLineLinear: //跳转地图
                // The route needs the loaded order and a non-empty loc_from as the destination.
                if (orderDetailRes != null && !TextUtils.isEmpty(orderDetailRes.getLoc_from())) {
                    Intent intent = new Intent(mActivity, MapRoutePlanActivity.class);
                    // The start point is "longitude,latitude" from this screen's intent extras;
                    // missing extras default to 0, giving "0.0,0.0".
                    intent.putExtra("localFrom", (getIntent().getDoubleExtra("longitude", 0d) + "," + getIntent().getDoubleExtra("latidute", 0d)));
                    intent.putExtra("localEnd", orderDetailRes.getLoc_from());
                    startActivity(intent);
                } else {
                    showToast("暂无法查看路径");
                }
                break;
            case R.id.robOrder: //抢单
                // Only auth_check equal to "1" may claim; null or any other value just shows a
                // toast.
                if (MyApplication.getUserInfo().getAuth_check() != null && MyApplication.getUserInfo().getAuth_check().equals("1")){
                    accessOrder();
                } else {
                    Toast.makeText(mContext, "您的实名认证暂未授权成功...", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    private void getDate() {
        loadingDialog.show();
        OrderDetailReq orderDetailReq = new OrderDetailReq();
        // The user token is appended to the request's base url rather than sent as a field.
        orderDetailReq.url = orderDetailReq.url + MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");

        new OkHttpUtil().doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips all view and dialog work once the activity is finishing, since the
                // callback can arrive after the user leaves.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // Views are filled only on success with data; a failed response shows the
                    // server's msg, a null response shows nothing, and the dialog is dismissed
                    // either way.
                    if (response != null && response.isSuccess() && response.data != null) {
                        JsonObjResponse<OrderDetailRes> res = JsonObjResponse.newInstance(OrderDetailRes.class, response);
                        orderDetailRes = res.jsonObj;
                        orderNumber.setText(res.jsonObj.getOrder_sn());
                        orderState.setText("待接单");
                        // is_offer 0 adds the prepay label before the price, e.g. prepay 12 gives
                        // "预付￥12"; any other value gives just "￥12".
                        orderPrice.setText(res.jsonObj.getIs_offer() == 0 ? "预付￥" + res.jsonObj.getPrepay() : "￥" + res.jsonObj.getPrepay());
                        // A missing or "0" pre_post_at means no scheduled time, so "尽快" is shown;
                        // otherwise the timestamp is formatted as yyyy-MM-dd HH:mm by
                        // Util.TimeStamp2Date.
                        if (!TextUtils.isEmpty(res.jsonObj.getPre_post_at() ) && !("0").equals(res.jsonObj.getPre_post_at())) {
                            doTime.setText(Util.TimeStamp2Date("" + res.jsonObj.getPre_post_at(), "yyyy-MM-dd HH:mm"));
                        } else {
                            doTime.setText("尽快");
                        }
                        doRequirement.setText(res.jsonObj.getRemark());
                        // Masks the name to its first character plus "**", e.g. "Wang" becomes
                        // "W**"; an empty or null name is set as it is.
                        if (!TextUtils.isEmpty(res.jsonObj.getPoster_name()) && res.jsonObj.getPoster_name().length() > 0) {
                            sendName.setText(res.jsonObj.getPoster_name().substring(0,1)+ "**");
                        } else {
                            sendName.setText(res.jsonObj.getPoster_name());
                        }
                        // Phones over 10 characters keep the first three and everything from index
                        // 8, e.g. "13812345678" becomes "138*****678"; shorter ones are shown
                        // unmasked.
                        if (!TextUtils.isEmpty(res.jsonObj.getPoster_phone()) && res.jsonObj.getPoster_phone().length() > 10) {
                            sendPhoneText.setText(res.jsonObj.getPoster_phone().substring(0,3) + "*****" + res.jsonObj.getPoster_phone().substring(8));
                        } else {
                            sendPhoneText.setText(res.jsonObj.getPoster_phone());
                        }
                        sendAddress.setText(res.jsonObj.getP_end());
                        // The field keeps the full number so dialing is not affected by the
                        // masking above.
                        sendPhone = res.jsonObj.getPoster_phone();
                        doAddressPhone.setText(res.jsonObj.getReceiver_phone());
                        doAddress.setText(res.jsonObj.getP_from());

                    } else if (response != null) {
                        showToast(response.msg);
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //接单操作
    private void accessOrder() {
        // mContext must be a BaseActivity for this cast; the claim request only starts when the
        // user confirms.
        NormalDialog normalDialog = new NormalDialog((BaseActivity) mContext);
        normalDialog.setContentText("确定接收该订单吗？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                accessOrderDate();
                normalDialog.dismiss();
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();

    }

    //进行接单请求
    private void accessOrderDate() {
        loadingDialog.show();
        RunnerReceiveReq runnerReceiveReq = new RunnerReceiveReq();
        runnerReceiveReq.url = runnerReceiveReq.url + MyApplication.getUserInfo().getToken();
        // The order sn is read back from the number view, so a claim relies on getDate having
        // filled it.
        runnerReceiveReq.sn = orderNumber.getText().toString().trim();

        new OkHttpUtil().doPost(runnerReceiveReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same finishing guard as getDate, with an extra null check on mActivity.
                if (!(mActivity == null || mActivity.isFinishing())) {
                    loadingDialog.dismiss();
                    mActivity.showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!(mActivity == null || mActivity.isFinishing())) {
                    if (response != null && response.isSuccess() && response.data != null) {
                        JsonObjResponse.newInstance(RunnerReceiveRes.class, response);
                        showToast("订单接收成功");
                        Toast.makeText(mContext, "订单接收成功", Toast.LENGTH_SHORT).show();
                        AccessOrderEvent accessOrderEvent = new AccessOrderEvent();
                        // ROB_ORDER marks a successful claim; the position extra lets the
                        // subscriber find the list item, and the event is posted before this
                        // screen finishes.
                        accessOrderEvent.setCode(Config.ROB_ORDER); //代表接单成功
                        accessOrderEvent.setPosition(getIntent().getStringExtra("position"));
                        EventBus.getDefault().post(accessOrderEvent);
                        finish();
                    } else if (response != null) {
                        showToast(response.msg);
                    }
                    // Runs on both paths, including after finish has been requested.
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hands the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the call request code dials; it uses sendPhone, which is null if the detail has not
        // loaded.
        if (requestCode == Config.CALL_SEND_PHONE) {
            Util.startActivityToCall(mActivity, sendPhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denied TAKE_GOODS_IMAGE request shows a toast; a denied call permission ends
        // silently.
        if (requestCode == Config.TAKE_GOODS_IMAGE || requestCode == Config.TAKE_GOODS_IMAGE) {//如果上述权限被拒绝
            showToast("获取照片权限失败");
        }
    }

}
