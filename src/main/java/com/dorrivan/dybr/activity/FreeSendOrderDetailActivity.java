/*
 * Shows one free-send order fetched by the "orderSn" intent extra and lets the courier act on it
 * by status. getDate is the single refresh path: it runs on create, after each successful photo
 * upload and after a successful completion, and each run replaces orderDetailRes, the cached phone
 * numbers and every view. A photo goes from the camera into a temp file, is compressed, renamed
 * with a timestamp, uploaded as pickup or drop-off by its request code, deleted locally, and then
 * the detail is reloaded. Completion takes a code from a dialog, posts it, notifies subscribers
 * over EventBus and reloads.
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
 * Detail screen for a single free-send order. It shows pickup and drop-off data, lets the courier
 * upload up to three photos per side, and confirms completion with a code. TAKE_GOODS_IMAGE and
 * TARGET_GOODS_IMAGE serve as both the permission request code and the camera request code, so the
 * pickup and drop-off flows resume correctly after either callback.
 */
public class FreeSendOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Views bound by ButterKnife.bind in onCreate; they must not be touched before that call, and
     * all of them are filled by getDate.
     */
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.sendAddressLinear)
    LinearLayout sendAddressLinear;
    @BindView(R.id.sendAddress)
    TextView sendAddress;
    @BindView(R.id.sendName)
    TextView sendName;
    @BindView(R.id.sendPhone)
    TextView sendPhoneText;
    @BindView(R.id.callSendLinear)
    LinearLayout callSendLinear;
    @BindView(R.id.takePhoto)
    ImageView takePhoto;
    @BindView(R.id.takeImageGridView)
    GridView takeImageGridView;
    @BindView(R.id.receiverAddressLinear)
    LinearLayout receiverAddressLinear;
    @BindView(R.id.receiverAddress)
    TextView receiverAddress;
    @BindView(R.id.receiverName)
    TextView receiverName;
    @BindView(R.id.receiverPhone)
    TextView receiverPhoneText;
    @BindView(R.id.callReceiveLinear)
    LinearLayout callReceiveLinear;
    @BindView(R.id.targetPhoto)
    ImageView targetPhoto;
    @BindView(R.id.targetImageGridView)
    GridView targetImageGridView;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.takeGoodsTime)
    TextView takeGoodsTime;
    @BindView(R.id.goodsWeight)
    TextView goodsWeight;
    @BindView(R.id.isUrgentText)
    TextView isUrgentText;
    @BindView(R.id.markers)
    TextView markers;
    /**
     * Always hidden in init; this screen never shows it.
     */
    @BindView(R.id.robOrderLinear)
    LinearLayout robOrderLinear;
    /**
     * Title bar; its right text is the completion button, shown and labelled by getDate only for
     * status 2.
     */
    private TitleModule titleModule;
    /**
     * Cached from the latest successful load and null before it; both the direct dial path and
     * onPermissionsGranted read them.
     */
    private String sendPhone;
    private String receivePhone;
    /**
     * Pickup grid adapter (recimg list); targetGridImageAdapter holds the drop-off list (postimg).
     */
    private GridImageSelectAdapter takeGridImageAdapter;
    private GridImageSelectAdapter targetGridImageAdapter;

    /**
     * One dialog shared by the detail load, the completion request and the photo upload.
     */
    private LoadingDialog loadingDialog;
    /**
     * Latest parsed detail, null until the first successful load; click handlers read its lists
     * and status.
     */
    private OrderDetailRes orderDetailRes;
    /**
     * Reused across steps: the image directory in takePhoto, then temp.jpg, the compressed file
     * and the renamed upload file in onActivityResult.
     */
    private File imageFile;

    /**
     * The order matters: bind the views, then init creates the dialog and adapters that getDate
     * and its callback use, then the async load starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_send_order_detail);
        ButterKnife.bind(this);
        init();
        getDate();
        setListener();
    }

    private void init() {
        robOrderLinear.setVisibility(View.GONE);
        titleModule = new TitleModule(mActivity, "随意送");
        loadingDialog = new LoadingDialog(mActivity);
        // Spacing is in pixels and set only on the pickup grid; the drop-off grid keeps its layout
        // spacing.
        takeImageGridView.setHorizontalSpacing(30);
        takeGridImageAdapter = new GridImageSelectAdapter(this);
        targetGridImageAdapter = new GridImageSelectAdapter(this);
        takeImageGridView.setAdapter(takeGridImageAdapter);
        targetImageGridView.setAdapter(targetGridImageAdapter);
    }

    /**
     * The completion dialog opens only when at least one drop-off photo is loaded; otherwise a
     * toast asks for one. The button is visible only after a load returns status 2.
     */
    private void setListener() {
        titleModule.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailRes.getPostimg() != null && orderDetailRes.getPostimg().size() > 0) {
                    orderSuccess();
                } else {
                    showToast("请先上传收件照片...");
                }
            }
        });
    }

    /**
     * Photo buttons check the three-photo cap, then the permission, and either start the camera or
     * request the permission with a code equal to the camera request code.
     */
    @OnClick({R.id.takePhoto, R.id.callSendLinear, R.id.targetPhoto, R.id.callReceiveLinear, R.id.diliverLineLinear})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.diliverLineLinear:
                //线路查询
                Intent intent = new Intent(mActivity, MapRoutePlanActivity.class);
                // The current location is read from preferences. If it is empty, or the detail has
                // not loaded, no route is opened.
                String locationInfo = PreferenceUtils.getInstance().getString(mContext, "LOCAL", "LOCAL_INFO", "");
                if (!TextUtils.isEmpty(locationInfo) && orderDetailRes != null) {
                    // Status 1 routes from the stored location to the pickup point; any other
                    // status, or status 1 with an empty loc_from, routes to loc_end. For example,
                    // status 1 with empty loc_from but a set loc_end opens a route to loc_end.
                    if (orderDetailRes.getO_status() == 1 && !TextUtils.isEmpty(orderDetailRes.getLoc_from())) {
                        intent.putExtra("localFrom", locationInfo);
                        intent.putExtra("localEnd", orderDetailRes.getLoc_from());
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(orderDetailRes.getLoc_end())) {
                        intent.putExtra("localFrom", locationInfo);
                        intent.putExtra("localEnd", orderDetailRes.getLoc_end());
                        startActivity(intent);
                    } else {
                        showToast("定位失败");
                    }
                } else {
                    showToast("定位失败");
                }
                break;
            case R.id.takePhoto:
                // The cap is checked against the last loaded list, so a new photo counts only
                // after the reload that follows its upload; before the first load the check is
                // skipped.
                if (orderDetailRes != null && orderDetailRes.getRecimg().size() == 3) {
                    showToast("最多上传三张");
                    return;
                }
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(Config.TAKE_GOODS_IMAGE);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", Config.TAKE_GOODS_IMAGE
                            , Config.takePicturePermissions);
                }
                break;
            case R.id.targetPhoto:
                if (orderDetailRes != null && orderDetailRes.getPostimg().size() == 3) {
                    showToast("最多上传三张");
                    return;
                }
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(Config.TARGET_GOODS_IMAGE);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", Config.TARGET_GOODS_IMAGE
                            , Config.takePicturePermissions);
                }
                break;
            case R.id.callSendLinear:
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, sendPhone);
                } else {
                    // CALL_SEND_PHONE and CALL_RECEIVE_PHONE tell onPermissionsGranted which party to
                    // call once access is granted.
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", Config.CALL_SEND_PHONE, Config.phonePermissions);
                }
                break;
            case R.id.callReceiveLinear:
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, receivePhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", Config.CALL_RECEIVE_PHONE, Config.phonePermissions);
                }
                break;
        }
    }

    /**
     * Posts the token-appended URL and the order serial, then on success parses OrderDetailRes and
     * fills every view from it.
     */
    private void getDate() {
        loadingDialog.show();
        OrderDetailReq orderDetailReq = new OrderDetailReq();
        // The request object is new on each call, so the token is appended to the base URL exactly
        // once.
        orderDetailReq.url += MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Callbacks may arrive after the activity starts finishing; the guard keeps them
                // from touching the dialog and views then.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // Only a success with data is parsed; a failed response shows its msg; a null
                    // response just closes the dialog.
                    if (response != null && response.isSuccess() && response.data != null) {
                        JsonObjResponse<OrderDetailRes> res = JsonObjResponse.newInstance(OrderDetailRes.class, response);
                        orderDetailRes = res.jsonObj;
                        orderNumber.setText(res.jsonObj.getOrder_sn());
                        orderPrice.setText("￥" + res.jsonObj.getPrepay());
                        // The pickup photo button is shown in status 1 or 2 here, and the
                        // photo-list check further down hides it once drop-off photos exist.
                        if (res.jsonObj.getO_status() == 1 || res.jsonObj.getO_status() == 2) {
                            takePhoto.setVisibility(View.VISIBLE);
                        } else {
                            takePhoto.setVisibility(View.GONE);
                        }
                        if (res.jsonObj.getO_status() == 2) {
                            targetPhoto.setVisibility(View.VISIBLE);
                        } else {
                            targetPhoto.setVisibility(View.GONE);
                        }
                        // Statuses not listed keep the previous text and color. The inactive
                        // states get the default text color back after an orange earlier load.
                        switch (res.jsonObj.getO_status()) {
                            case 0:
                                orderState.setText("待接单");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                            case 1:
                                orderState.setText("待进行");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 2:
                                orderState.setText("进行中");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 4:
                                orderState.setText("取消中");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 5:
                                orderState.setText("已取消");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                            case 8:
                                orderState.setText("待评价");
                                orderState.setTextColor(mContext.getResources().getColor(R.color.orange));
                                break;
                            case 10:
                                orderState.setText("已完成");
                                orderState.setTextColor(mContext.getResources().getColor(android.R.color.primary_text_light));
                                break;
                        }
                        // An empty or "0" pre_post_at means no pickup time, shown as "尽快"; any
                        // other value goes to Util.TimeStamp2Date with the minute-precision
                        // pattern.
                        if (!TextUtils.isEmpty(res.jsonObj.getPre_post_at()) && !"0".equals(res.jsonObj.getPre_post_at())) {
                            takeGoodsTime.setText(Util.TimeStamp2Date(res.jsonObj.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));
                        } else {
                            takeGoodsTime.setText("尽快");
                        }
                        goodsWeight.setText(res.jsonObj.getItem_weight() + "kg");
                        // Only is_hurry 1 counts as urgent; every other value shows "否".
                        isUrgentText.setText(res.jsonObj.getIs_hurry() == 1 ? "是" : "否");
                        markers.setText(res.jsonObj.getRemark());
                        // Saved for the dial buttons and the permission callback, which run after
                        // this response.
                        sendPhone = res.jsonObj.getPoster_phone();
                        receivePhone = res.jsonObj.getReceiver_phone();
                        sendName.setText(res.jsonObj.getPoster_name());
                        sendPhoneText.setText(res.jsonObj.getPoster_phone());
                        sendAddress.setText(res.jsonObj.getP_from());
                        receiverName.setText(res.jsonObj.getReceiver_name());
                        receiverPhoneText.setText(res.jsonObj.getReceiver_phone());
                        receiverAddress.setText(res.jsonObj.getP_end());
                        // An empty pickup list hides the grid instead of clearing the adapter.
                        if (res.jsonObj.getRecimg().size() > 0) {
                            takeGridImageAdapter.setList(orderDetailRes.getRecimg());
                            takeImageGridView.setVisibility(View.VISIBLE);
                        } else {
                            takeImageGridView.setVisibility(View.GONE);
                        }
                        // This runs after the status check. Once drop-off photos exist the pickup
                        // button is hidden; otherwise it follows the status (1 or 2).
                        if (res.jsonObj.getPostimg().size() > 0) {
                            targetGridImageAdapter.setList(orderDetailRes.getPostimg());
                            targetImageGridView.setVisibility(View.VISIBLE);
                            takePhoto.setVisibility(View.GONE);
                        } else {
                            targetImageGridView.setVisibility(View.GONE);
                            takePhoto.setVisibility(res.jsonObj.getO_status() == 1 || res.jsonObj.getO_status() == 2 ? View.VISIBLE : View.GONE);
                        }
                        // Status 2 is the only state where completion is offered; other states
                        // hide the right text.
                        if (res.jsonObj.getO_status() == 2) {
                            titleModule.setRightTextVisible(true);
                            titleModule.setRightText("完成");
                        } else {
                            titleModule.setRightTextVisible(false);
                        }
                    } else if (response != null) {
                        showToast(response.msg);
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The dialog hands back the entered code through onOk, which sends it straight to
     * orderSuccessDate.
     */
    private void orderSuccess() {
        final OrderSuccessDialog orderSuccessDialog = new OrderSuccessDialog((BaseActivity) mContext);
        orderSuccessDialog.setOnDialogCalback(new OrderSuccessDialog.OnDialogCalback() {
            @Override
            public void onOk(OrderSuccessDialog dialog, String code) {
                orderSuccessDate(code);
            }
        });
        orderSuccessDialog.show();
    }

    /**
     * Sends the order serial (empty string when none) and the entered code. Success toasts,
     * notifies subscribers and reloads; isFail shows a code-check failure; any other non-success
     * response only closes the dialog.
     */
    private void orderSuccessDate(String code) {
        loadingDialog.show();
        OrderSucccessReq orderSucccessReq = new OrderSucccessReq();
        orderSucccessReq.url += MyApplication.getUserInfo().getToken();
        orderSucccessReq.order = TextUtils.isEmpty(orderDetailRes.getOrder_sn()) ? "" : orderDetailRes.getOrder_sn();
        orderSucccessReq.code = code;
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(orderSucccessReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same finishing guard as getDate, done through mContext cast to Activity.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    if (response == null) {
                        Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    } else {
                        if (response.isSuccess() && response.data != null) {
                            Toast.makeText(mContext, "订单完成", Toast.LENGTH_SHORT).show();
                            // MessageEvent(0) goes out before the reload so subscribers on other
                            // screens can refresh their order lists.
                            EventBus.getDefault().post(new MessageEvent(0));
                            getDate();
                        } else if (response.isFail()) {
                            Toast.makeText(mContext, "校验收货码失败", Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Makes sure the image directory exists and starts the camera with the pickup or drop-off
     * code. onActivityResult reads image/temp.jpg under the same root, so both paths must change
     * together.
     */
    private void takePhoto(int requestCode) {
        imageFile = new File(Util.getFileRootPath(mActivity) + "/image/");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        PictureUtil.startCamera(this, requestCode, imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Everything runs inside one try block, so any exception while reading, compressing or
        // renaming ends in the same failure toast.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Both photo codes share this path; requestCode is passed to uploadImage, which picks
            // "received" or "posted" from it.
            if (requestCode == Config.TAKE_GOODS_IMAGE ||
                    requestCode == Config.TARGET_GOODS_IMAGE) {
                if (resultCode == RESULT_OK) {
                    // A missing temp.jpg after RESULT_OK means the capture produced no file, so
                    // nothing is uploaded.
                    imageFile = new File(Util.getFileRootPath(mContext) + "/image/temp.jpg");
                    if (!imageFile.exists()) {
                        showToast("获取照片失败");
                    } else {
                        // Compresses through the content URI built by PermissionUtil.getBuildNUri;
                        // the returned file replaces imageFile.
                        imageFile = PictureUtil.compressImage(mActivity, PermissionUtil.getBuildNUri(this, imageFile), imageFile);
                        imageFile = new File(imageFile.getAbsolutePath());
                        // The name is "image" plus current milliseconds, so each capture gets its
                        // own file and the next capture can reuse temp.jpg.
                        File newFile = new File(Util.getFileRootPath(mActivity) + "/image/", "image" + System.currentTimeMillis() + ".jpg");
                        imageFile.renameTo(newFile);
                        imageFile = newFile;
                        // One-entry map keyed by file name, as doParamsAndFiles expects a
                        // name-to-file map.
                        final Map<String, File> imageMap = new HashMap<>();
                        imageMap.put(imageFile.getName(), imageFile);
                        uploadImage(imageMap, requestCode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("获取照片失败");
        }
    }

    /**
     * Sends the files as multipart under field "images", with the order number and the act flag as
     * form params. It reloads the detail on success.
     */
    private void uploadImage(final Map<String, File> files, final int state) {
        loadingDialog.show();
        OrderImageReq orderImageReq = new OrderImageReq();
        orderImageReq.url = "https://api.courier.example/index.php?r=v1/order/photo&access-token="
                + MyApplication.getUserInfo().getToken();
        Map<String, String> params = new HashMap<>();
        // Read from the orderNumber view, which getDate fills with order_sn, so the upload depends
        // on a completed load.
        params.put("code", orderNumber.getText().toString().trim());
        // TAKE_GOODS_IMAGE uploads as "received" (pickup). Any other code uploads as "posted"
        // (drop-off).
        params.put("act", state == Config.TAKE_GOODS_IMAGE ? "received" : "posted");
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doParamsAndFiles(orderImageReq.url, "images", files, params, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Local copies are deleted on failure and on success, before the finishing guard,
                // so they are removed even if the screen is closing.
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
                    if (response == null) {
                        showToast("上传图片失败，请稍后重试...");
                        loadingDialog.dismiss();
                    } else {
                        // Reloading shows the new photo in its grid and updates the photo count
                        // and button visibility.
                        if (response.isSuccess() && response.data != null) {
                            getDate();
                        } else {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                            // An expired-session response logs the user out through Util.exitLogin
                            // after showing the message.
                            if (response.isOutTime()) {
                                Util.exitLogin(mContext);
                            }
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Maps the request code back to the action that asked for the permission, so the photo or call
     * resumes without a second tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == Config.TAKE_GOODS_IMAGE) {
            takePhoto(Config.TAKE_GOODS_IMAGE);
        } else if (requestCode == Config.TARGET_GOODS_IMAGE) {
            takePhoto(Config.TARGET_GOODS_IMAGE);
        } else if (requestCode == Config.CALL_SEND_PHONE) {
            Util.startActivityToCall(mActivity, sendPhone);
        } else if (requestCode == Config.CALL_RECEIVE_PHONE) {
            Util.startActivityToCall(mActivity, receivePhone);
        }
    }

    /**
     * Only photo denials show a toast; denied call permission ends silently.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == Config.TAKE_GOODS_IMAGE ||
                requestCode == Config.TARGET_GOODS_IMAGE) {
            showToast("获取照片权限失败");
        }
    }
}
