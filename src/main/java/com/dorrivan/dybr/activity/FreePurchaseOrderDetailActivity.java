/*
 * Shows one free-purchase courier order, loaded by the order number passed in the intent. From
 * this screen the courier can call the receiver, open a route map, take receipt and delivery
 * photos, and complete the order with a receipt code. onCreate binds the views, builds the
 * adapters and dialog, then calls getDate, whose callback stores orderDetailRes for the click
 * handlers and the completion request to read later. Camera and phone actions check permissions
 * first, and one request code carries through the permission grant, the camera result and the
 * upload, where it picks the photo kind. A successful upload or completion calls getDate again, so
 * grids, status and buttons are redrawn from the server.
 */
package com.dorrivan.dybr.activity;

import android.app.Activity;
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
import com.dorrivan.dybr.adapter.GridImageSelectAdapter;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.request.OrderDetailReq;
import com.dorrivan.dybr.bean.request.OrderImageReq;
import com.dorrivan.dybr.bean.request.OrderSucccessReq;
import com.dorrivan.dybr.bean.response.OrderDetailRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.PictureUtil;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.GridViewInScrollView;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.OrderSuccessDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.PermissionUtil;
import com.zhy.zhylib.utils.PreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 随意购 订单详情
 */
public class FreePurchaseOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The two photo codes serve both as permission request codes and as camera result codes, so
     * onPermissionsGranted and onActivityResult can tell which photo action to resume.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 115;
    private static final int REQUEST_CODE_TAKE_PHOTO = 10006;
    private static final int REQUEST_CODE_SEND_PHOTO = 10007;

    @BindView(R.id.callReceiveLinear)
    LinearLayout callReceiveLinear;
    @BindView(R.id.diliverLineLinear)
    LinearLayout diliverLineLinear;
    @BindView(R.id.takePhotoLinear)
    LinearLayout takePhotoLinear;
    @BindView(R.id.targetPhotoLinear)
    LinearLayout targetPhotoLinear;
    @BindView(R.id.robOrderLinear)
    LinearLayout robOrderLinear;

    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.sendGoodsTime)
    TextView sendGoodsTime;
    @BindView(R.id.purchaseRequirement)
    TextView purchaseRequirement;
    @BindView(R.id.receiverName)
    TextView receiverName;
    @BindView(R.id.receiverPhone)
    TextView receiverPhone;
    @BindView(R.id.receiverAddress)
    TextView receiverAddress;
    @BindView(R.id.purchaseAddress)
    TextView purchaseAddress;
    @BindView(R.id.robOrder)
    TextView robOrder;
    @BindView(R.id.takePhoto)
    ImageView takePhoto;
    @BindView(R.id.targetPhoto)
    ImageView targetPhoto;

    @BindView(R.id.takeImageGridView)
    GridViewInScrollView takeImageGridView;

    @BindView(R.id.targetImageGridView)
    GridView targetImageGridView;

    /**
     * Holds the image directory while the camera is launched, then the captured, compressed and
     * renamed photo inside onActivityResult.
     */
    private File imageFile;
    /**
     * Null until the first successful detail load, and replaced on each reload.
     */
    private OrderDetailRes orderDetailRes;
    private GridImageSelectAdapter takeGridImageAdapter;
    private GridImageSelectAdapter targetGridImageAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Receiver phone from the last loaded detail, dialled either directly or after the call
     * permission is granted.
     */
    private String receivePhone;

    private TitleModule titleModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_purchase_order_detail);

        // Views must be bound before init configures them and before getDate's callback writes to
        // them.
        ButterKnife.bind(this);
        init();
        getDate();
        setListener();
    }

    private void init() {
        // The rob-order bar is hidden on this screen. Of the two adapters, one shows receipt
        // photos and the other delivery photos; getDate fills their lists.
        robOrderLinear.setVisibility(View.GONE);
        titleModule = new TitleModule(mActivity, "随意购");
        loadingDialog = new LoadingDialog(mActivity);
        takeImageGridView.setHorizontalSpacing(30);
        takeGridImageAdapter = new GridImageSelectAdapter(this);
        targetGridImageAdapter = new GridImageSelectAdapter(this);
        takeImageGridView.setAdapter(takeGridImageAdapter);
        targetImageGridView.setAdapter(targetGridImageAdapter);
    }

    private void setListener() {
        //完成订单
        titleModule.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right text is only made visible for status 2, and completing also
                // needs at least one delivery photo in the loaded detail.
                if (orderDetailRes.getPostimg() != null && orderDetailRes.getPostimg().size() > 0) {
                    orderSuccess();
                } else {
                    showToast("请先上传收件照片...");
                }
            }
        });
    }

    @OnClick({R.id.callReceiveLinear, R.id.diliverLineLinear, R.id.targetPhoto, R.id.takePhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callReceiveLinear: //电话联系客户
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, receivePhone);
                } else {
                    // After the rationale, a grant reaches onPermissionsGranted with
                    // REQUEST_CODE_CALL_PHONE, which places the call.
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", REQUEST_CODE_CALL_PHONE, Config.phonePermissions);
                }
                break;
            case R.id.diliverLineLinear: //查看配送路线
                Intent mapMaiActivity = new Intent(mActivity, MapRoutePlanActivity.class);
                // The device location is read from preferences. An empty value means there is no
                // fix, so no route is opened; neither is one before the detail has loaded.
                String localKey = PreferenceUtils.getInstance().getString(mContext, "LOCAL", "LOCAL_INFO", "");
                if (!TextUtils.isEmpty(localKey) && orderDetailRes != null) {
                    // With status 1 and a non-empty loc_end, the route goes from the device to
                    // loc_end. Otherwise it goes to loc_from when that is set, and with neither a
                    // location-failure toast is shown.
                    if (orderDetailRes.getO_status() == 1 && !TextUtils.isEmpty(orderDetailRes.getLoc_end())) {
                        mapMaiActivity.putExtra("localFrom", localKey);
                        mapMaiActivity.putExtra("localEnd", orderDetailRes.getLoc_end());
                        startActivity(mapMaiActivity);
                    } else if (!TextUtils.isEmpty(orderDetailRes.getLoc_from())) {
                        mapMaiActivity.putExtra("localFrom", localKey);
                        mapMaiActivity.putExtra("localEnd", orderDetailRes.getLoc_from());
                        startActivity(mapMaiActivity);
                    } else {
                        showToast("定位失败");
                    }
                } else {
                    showToast("定位失败");
                }
                break;
            case R.id.takePhoto:
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(REQUEST_CODE_TAKE_PHOTO);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", REQUEST_CODE_TAKE_PHOTO, Config.takePicturePermissions);
                }
                break;
            case R.id.targetPhoto:
                // Delivery photos are capped at three, so a fourth tap shows a toast instead of
                // opening the camera. This check is skipped until the detail has loaded.
                if (orderDetailRes != null && orderDetailRes.getPostimg().size() == 3) {
                    showToast("最多上传三张");
                    return;
                }
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(REQUEST_CODE_SEND_PHOTO);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", REQUEST_CODE_SEND_PHOTO, Config.takePicturePermissions);
                }
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void getDate() {
        loadingDialog.show();
        OrderDetailReq orderDetailReq = new OrderDetailReq();
        // The user token is appended to the request's base url, and the order number comes from
        // the intent extra orderSn.
        orderDetailReq.url += MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");
        OkHttpUtil.doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Once the activity is finishing the error is dropped, so no dialog or toast
                // touches a closed screen.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // A null response shows a generic failure text; otherwise the server's own
                    // message is shown. In both cases the loading dialog is still dismissed below.
                    if (null == response || !response.isSuccess() || response.data == null) {
                        showToast(null == response ? "获取数据失败，请稍后重试..." : response.msg);
                    } else {
                        JsonObjResponse<OrderDetailRes> res = JsonObjResponse.newInstance(OrderDetailRes.class, response);
                        orderDetailRes = res.jsonObj;
                        orderNumber.setText(res.jsonObj.getOrder_sn());
                        // With is_offer 0 the price is labelled as a prepayment. Example: prepay
                        // 20, allpay 5 and allpay_status 0 give 预付￥20待付￥5, while allpay_status 1
                        // gives 预付￥20额外￥5. An allpay of 1 or less adds nothing.
                        orderPrice.setText(res.jsonObj.getIs_offer() == 0 ? "预付￥" + res.jsonObj.getPrepay() : "￥" + res.jsonObj.getPrepay());
                        if (res.jsonObj.getIs_offer() == 0) { //无报价
                            if (res.jsonObj.getAllpay() > 1) {
                                if (res.jsonObj.getAllpay_status() == 0) { //没有支付
                                    orderPrice.setText(orderPrice.getText() + "待付￥" + res.jsonObj.getAllpay());
                                } else if (res.jsonObj.getAllpay_status() == 1) { //已经支付
                                    orderPrice.setText(orderPrice.getText() + "额外￥" + res.jsonObj.getAllpay());
                                }
                            }
                        }
                        //订单状态为待进行和进行中，可上传收件照片
                        if (res.jsonObj.getO_status() == 1 || res.jsonObj.getO_status() == 2) {
                            takePhoto.setVisibility(View.VISIBLE);
                        } else {
                            takePhoto.setVisibility(View.GONE);
                        }

                        //进行中才能上传送货照片
                        if (res.jsonObj.getO_status() == 2) {
                            targetPhoto.setVisibility(View.VISIBLE);
                        } else {
                            targetPhoto.setVisibility(View.GONE);
                        }

                        // Only the active states (1, 2, 4, 8) are coloured orange. Other states
                        // get the default text colour back, and an unknown status leaves the text
                        // unchanged.
                        switch (res.jsonObj.getO_status()) {
                            case 0: //待接单
                                orderState.setText("待接单");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                            case 1: //待进行
                                orderState.setText("待进行");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 2://进行中
                                orderState.setText("进行中");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 4://取消中
                                orderState.setText("取消中");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 5://已取消
                                orderState.setText("已取消");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                            case 8://待评价
                                orderState.setText("待评价");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 10://已完成
                                orderState.setText("已完成");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                            default:
                                break;
                        }


                        // An empty or "0" pre_post_at shows 尽快 (as soon as possible). Any other
                        // value is treated as a timestamp and formatted as yyyy-MM-dd HH:mm.
                        if (TextUtils.isEmpty(res.jsonObj.getPre_post_at()) || "0".equals(res.jsonObj.getPre_post_at())) { //尽快
                            sendGoodsTime.setText("尽快");
                        } else {
                            sendGoodsTime.setText(Util.TimeStamp2Date(res.jsonObj.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));
                        }

                        purchaseRequirement.setText(res.jsonObj.getRemark());
                        receiverName.setText(res.jsonObj.getReceiver_name());
                        receiverPhone.setText(res.jsonObj.getReceiver_phone());
                        // receiverAddress shows p_from, while purchaseAddress shows p_end, and a
                        // null p_end is shown as empty text.
                        receiverAddress.setText(res.jsonObj.getP_from());
                        receivePhone = res.jsonObj.getReceiver_phone();
                        purchaseAddress.setText(res.jsonObj.getP_end() == null ? "" : res.jsonObj.getP_end());

                        // The grids take their lists from orderDetailRes, which is the same object
                        // as res.jsonObj.
                        if (res.jsonObj.getRecimg().size() > 0) { //收货商品照片
                            takeGridImageAdapter.setList(orderDetailRes.getRecimg());
                            takeImageGridView.setVisibility(View.VISIBLE);
                        } else {
                            takeImageGridView.setVisibility(View.GONE);
                        }

                        if (res.jsonObj.getPostimg().size() > 0) {//送货商品照片
                            targetGridImageAdapter.setList(orderDetailRes.getPostimg());
                            targetImageGridView.setVisibility(View.VISIBLE);
                            // Once any delivery photo exists, receipt photos can no longer be
                            // taken, whatever the status.
                            takePhoto.setVisibility(View.GONE); //有送货商品就不能再拍照接货
                        } else {
                            targetImageGridView.setVisibility(View.GONE);
                            // With no delivery photos the receipt camera follows the status rule
                            // above: shown for statuses 1 and 2 only.
                            takePhoto.setVisibility(res.jsonObj.getO_status() == 1 || res.jsonObj.getO_status() == 2 ? View.VISIBLE : View.GONE);//无送货商品才能拍照接货
                        }

                        //进行中才能完成订单
                        if (res.jsonObj.getO_status() == 2) {
                            titleModule.setRightTextVisible(true);
                            titleModule.setRightText("完成");
                        } else {
                            titleModule.setRightTextVisible(false);
                        }

                    }
                    // Dismissed after both a successful load and a server-reported failure, but
                    // only while the activity is alive.
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void orderSuccess() {
        // The dialog collects the receipt code and hands it to orderSuccessDate when the user
        // confirms.
        OrderSuccessDialog orderSuccessDialog = new OrderSuccessDialog((BaseActivity) mContext);
        orderSuccessDialog.setOnDialogCalback(new OrderSuccessDialog.OnDialogCalback() {
            @Override
            public void onOk(OrderSuccessDialog dialog, String code) {
                orderSuccessDate(code);
            }
        });
        orderSuccessDialog.show();
    }

    /**
     * 确认收货请求
     *
     * @param code 收货码
     */
    private void orderSuccessDate(String code) {
        loadingDialog.show();
        OrderSucccessReq orderSucccessReq = new OrderSucccessReq();
        orderSucccessReq.url += MyApplication.getUserInfo().getToken();
        // A missing order number is sent as an empty string.
        orderSucccessReq.order = TextUtils.isEmpty(orderDetailRes.getOrder_sn()) ? "" : orderDetailRes.getOrder_sn();
        orderSucccessReq.code = code;
        OkHttpUtil.doPost(orderSucccessReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // Callbacks that arrive after the activity has finished are dropped, and the
                // loading dialog is left as it is.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                if (response == null) {
                    Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                } else {
                    // On success a MessageEvent(0) is posted on the default EventBus for any
                    // subscribers, and the detail is reloaded to show the new status. A response
                    // that is neither success nor fail shows no message.
                    if (response.isSuccess() && response.data != null) {
                        Toast.makeText(mContext, "订单完成", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent(0));
                        getDate();
                    } else if (response.isFail()) {
                        Toast.makeText(mContext, "校验收货码失败", Toast.LENGTH_SHORT).show();
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 拍照
     *
     * @param requestCode 请求码，区分接货和送货
     */
    private void takePhoto(int requestCode) {
        // Makes sure the image directory under the app's file root exists, then passes it to
        // PictureUtil.startCamera along with the request code that marks receipt or delivery.
        imageFile = new File(Util.getFileRootPath(mActivity) + "/image/");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        PictureUtil.startCamera(this, requestCode, imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);
            if ((requestCode == REQUEST_CODE_TAKE_PHOTO || requestCode == REQUEST_CODE_SEND_PHOTO) && resultCode == RESULT_OK) {
                // The capture is read back from image/temp.jpg under the same root, and if that
                // file is absent the capture is reported as failed.
                imageFile = new File(Util.getFileRootPath(mContext) + "/image/temp.jpg");
                if (!imageFile.exists()) {
                    showToast("获取照片失败");
                } else {
                    // The photo is compressed, then renamed to image<current millis>.jpg so that
                    // each upload gets a distinct name. The upload map keys the file by that name.
                    imageFile = PictureUtil.compressImage(mActivity, PermissionUtil.getBuildNUri(this, imageFile), imageFile);
                    imageFile = new File(imageFile.getAbsolutePath());
                    File file = new File(Util.getFileRootPath(mActivity) + "/image/", "image" + System.currentTimeMillis() + ".jpg");
                    imageFile.renameTo(file);
                    imageFile = file;
                    Map<String, File> imageMap = new HashMap<>();
                    imageMap.put(imageFile.getName(), imageFile);
                    // The request code decides, inside uploadImage, whether the photo is sent as
                    // received or as posted.
                    uploadImage(imageMap, requestCode);
                }
            }
        } catch (Exception e) {
            // Any exception from compression, renaming or starting the upload ends in the same
            // failure toast.
            e.printStackTrace();
            showToast("获取照片失败");
        }
    }

    /**
     * 上传照片
     *
     * @param files 照片文件
     * @param state 接货和送货
     */
    private void uploadImage(final Map<String, File> files, int state) {
        loadingDialog.show();
        OrderImageReq orderImageReq = new OrderImageReq();
        orderImageReq.url = "https://api.courier.example/index.php?r=v1/order/photo&access-token=" + MyApplication.getUserInfo().getToken();
        Map<String, String> params = new HashMap<>();
        // The order number is read from the on-screen text set by getDate, so an upload needs the
        // detail to have loaded first.
        params.put("code", orderNumber.getText().toString().trim());
        // REQUEST_CODE_TAKE_PHOTO uploads as received; any other code, which here means
        // REQUEST_CODE_SEND_PHOTO, uploads as posted.
        params.put("act", state == REQUEST_CODE_TAKE_PHOTO ? "received" : "posted");
        OkHttpUtil.doParamsAndFiles(orderImageReq.url, "images", files, params, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The local photo files are deleted whatever the outcome, even when the activity
                // has already finished.
                Util.deleteFiles(files);
                if (!isFinishing()) {
                    showToast("上传图片失败，请稍后重试...");
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                Util.deleteFiles(files);
                if (!isFinishing()) {
                    if (null == response) {
                        showToast("上传图片失败，请稍后重试...");
                        loadingDialog.dismiss();
                    } else {
                        if (!response.isSuccess() || response.data == null) {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                            // An expired session logs the user out after the server's message is
                            // shown.
                            if (response.isOutTime()) {
                                Util.exitLogin(mContext);
                            }
                        } else {
                            // A successful upload reloads the detail so the new photo appears and
                            // the camera buttons are re-evaluated for the new photo count.
                            getDate();
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  权限码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // A grant resumes the action the user tapped before being asked.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) { //获取照片
            takePhoto(REQUEST_CODE_TAKE_PHOTO);
        } else if (requestCode == REQUEST_CODE_SEND_PHOTO) { //上传送货照片
            takePhoto(REQUEST_CODE_SEND_PHOTO);
        } else if (requestCode == REQUEST_CODE_CALL_PHONE) {
            Util.startActivityToCall(mActivity, receivePhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only photo permissions report a denial; a denied call permission shows nothing.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO || requestCode == REQUEST_CODE_SEND_PHOTO) {
            showToast("获取照片权限失败");
        }
    }

}
