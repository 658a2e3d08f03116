/*
 * Shows one order's detail screen, loaded by the "orderSn" intent extra. From it the user can take
 * pickup and delivery photos, upload them, call the sender, open route planning and confirm
 * completion with a code. getDate fetches the order, redraws every view and stores the reply in
 * orderDetailRes, which the click handlers and the completion request later read. Photos go from
 * click, to permission check, to takePhoto, to the camera, to onActivityResult, to uploadImage,
 * and then getDate runs again. Completion goes from the title button, to orderSuccess, to
 * orderSuccessDate, and on success posts a MessageEvent and reloads.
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
 * 订单详情
 */
public class FreeWorkOrderDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.robOrder)
    TextView robOrder;
    @BindView(R.id.robOrderLinear)
    LinearLayout robOrderLinear;
    @BindView(R.id.doAddress)
    TextView doAddress;
    @BindView(R.id.doAddressPhone)
    TextView doAddressPhone;
    @BindView(R.id.doTime)
    TextView doTime;
    @BindView(R.id.doRequirement)
    TextView doRequirement;
    @BindView(R.id.sendName)
    TextView sendName;
    @BindView(R.id.sendPhone)
    TextView sendPhoneText;
    @BindView(R.id.sendAddress)
    TextView sendAddress;
    @BindView(R.id.takePhoto)
    ImageView takePhoto;
    @BindView(R.id.targetPhoto)
    ImageView targetPhoto;
    @BindView(R.id.orderState)
    TextView orderState;
    @BindView(R.id.diliverLineLinear)
    LinearLayout diliverLineLinear;
    @BindView(R.id.takePhotoLinear)
    LinearLayout takePhotoLinear;
    @BindView(R.id.targetPhotoLinear)
    LinearLayout targetPhotoLinear;
    @BindView(R.id.callSendLinear)
    LinearLayout callSendLinear;
    @BindView(R.id.takeImageGridView)
    GridViewInScrollView takeImageGridView;
    @BindView(R.id.targetImageGridView)
    GridView targetImageGridView;

    private LoadingDialog loadingDialog;
    private TitleModule titleModule;
    /**
     * Last successful detail reply; it stays null until the first getDate response succeeds. The
     * title handler, route click, photo-limit check and completion request all read it.
     */
    private OrderDetailRes orderDetailRes;
    /**
     * Shows the order's recimg list in takeImageGridView.
     */
    private GridImageSelectAdapter takeGridImageAdapter;
    /**
     * Shows the order's postimg list in targetImageGridView.
     */
    private GridImageSelectAdapter targetGridImageAdapter;
    /**
     * Reused across steps: first the camera's output directory, then temp.jpg, then the compressed
     * and renamed upload file.
     */
    private File imageFile;
    /**
     * Poster phone from the last detail reply, dialled by the call row and by onPermissionsGranted
     * once the phone permission is granted.
     */
    private String sendPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_work_order_detail);
        ButterKnife.bind(this);

        // The order matters: init creates loadingDialog, the adapters and titleModule, which
        // getDate and setListener both use.
        init();
        getDate();
        setListener();
    }

    private void init() {
        // The grab-order row is always hidden on this screen.
        robOrderLinear.setVisibility(View.GONE);
        titleModule = new TitleModule(mActivity, "随意办");
        loadingDialog = new LoadingDialog(mActivity);
        // Only the take grid gets this horizontal spacing; the target grid keeps its layout value.
        takeImageGridView.setHorizontalSpacing(30);
        takeGridImageAdapter = new GridImageSelectAdapter(this);
        targetGridImageAdapter = new GridImageSelectAdapter(this);
        takeImageGridView.setAdapter(takeGridImageAdapter);
        targetImageGridView.setAdapter(targetGridImageAdapter);
    }

    private void setListener() {
        titleModule.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completion is offered only once at least one posted image exists; with none, the
                // user is asked to upload a delivery photo first.
                if (orderDetailRes.getPostimg() != null && orderDetailRes.getPostimg().size() > 0) {
                    orderSuccess();
                } else {
                    showToast("请先上传收件照片...");
                }
            }
        });
    }

    @OnClick({R.id.diliverLineLinear, R.id.takePhoto, R.id.targetPhoto, R.id.callSendLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diliverLineLinear:
                Intent intent = new Intent(mActivity, MapRoutePlanActivity.class);
                // Route planning needs both the saved current location and the loaded order's
                // loc_from. If either is missing, the same "定位失败" toast is shown.
                String locationInfo = PreferenceUtils.getInstance().getString(mContext, "LOCAL", "LOCAL_INFO", "");
                if (!TextUtils.isEmpty(locationInfo)) {
                    if (orderDetailRes != null && !TextUtils.isEmpty(orderDetailRes.getLoc_from())) {
                        intent.putExtra("localFrom", locationInfo);
                        intent.putExtra("localEnd", orderDetailRes.getLoc_from());
                        startActivity(intent);
                    } else {
                        showToast("定位失败");
                    }
                } else {
                    showToast("定位失败");
                }
                break;
            case R.id.takePhoto:
                // The request code doubles as the permission request code, so onPermissionsGranted
                // can resume the same photo action after the user grants access.
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(Config.TAKE_GOODS_IMAGE);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", Config.TAKE_GOODS_IMAGE, Config.takePicturePermissions);
                }
                break;
            case R.id.targetPhoto:
                // Caps posted images at three, counted from the list of the last load; the count
                // only grows after an upload's success reloads the order.
                if (orderDetailRes != null && orderDetailRes.getPostimg().size() == 3) {
                    showToast("最多上传三张");
                    return;
                }
                if (EasyPermissions.hasPermissions(this, Config.takePicturePermissions)) {
                    takePhoto(Config.TARGET_GOODS_IMAGE);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", Config.TARGET_GOODS_IMAGE, Config.takePicturePermissions);
                }
                break;
            case R.id.callSendLinear:
                // Dials sendPhone, which stays null until a detail reply has filled it.
                if (EasyPermissions.hasPermissions(mActivity, Config.phonePermissions)) {
                    Util.startActivityToCall(mActivity, sendPhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要拨打电话权限", Config.CALL_SEND_PHONE, Config.phonePermissions);
                }
                break;
        }
    }

    /**
     * Posts OrderDetailReq with the user token appended to its URL and the sn from the intent. It
     * runs at start, after a successful upload and after a successful completion, and each run
     * redraws the whole screen.
     */
    private void getDate() {
        loadingDialog.show();
        OrderDetailReq orderDetailReq = new OrderDetailReq();
        orderDetailReq.url = orderDetailReq.url + MyApplication.getUserInfo().getToken();
        orderDetailReq.sn = getIntent().getStringExtra("orderSn");
        OkHttpUtil.doPost(orderDetailReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Replies can arrive after the screen closes; the finishing check keeps them from
                // touching the dialog or toasting.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("网络连接异常，请稍后重试...");
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response != null && response.isSuccess() && response.data != null) {
                        // Parses the string reply into an OrderDetailRes and keeps it for later
                        // actions.
                        JsonObjResponse<OrderDetailRes> res = JsonObjResponse.newInstance(OrderDetailRes.class, response);
                        orderDetailRes = res.jsonObj;
                        orderNumber.setText(res.jsonObj.getOrder_sn());
                        // Example: with is_offer 0 and prepay 20 the price reads "预付￥20". If
                        // allpay is 30 and allpay_status is 0, it becomes "预付￥20待付￥30", and with
                        // status 1 it becomes "预付￥20额外￥30". A non-zero is_offer gives "￥20" with
                        // no suffix, and an allpay of 1 or less adds nothing.
                        orderPrice.setText(res.jsonObj.getIs_offer() == 0 ? "预付￥" + res.jsonObj.getPrepay() : "￥" + res.jsonObj.getPrepay());
                        if (res.jsonObj.getIs_offer() == 0 && res.jsonObj.getAllpay() > 1) {
                            if (res.jsonObj.getAllpay_status() == 0) {
                                orderPrice.setText(orderPrice.getText() + "待付￥" + res.jsonObj.getAllpay());
                            } else if (res.jsonObj.getAllpay_status() == 1) {
                                orderPrice.setText(orderPrice.getText() + "额外￥" + res.jsonObj.getAllpay());
                            }
                        }
                        // takePhoto shows for status 1 or 2 and targetPhoto only for status 2; the
                        // postimg check below can still hide takePhoto.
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
                        // Status values with no case here leave orderState's text and colour as
                        // they are; the inactive states get the default text colour back.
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
                        // An empty or "0" pre_post_at shows "尽快"; any other value goes through
                        // Util.TimeStamp2Date with the minute-precision pattern.
                        if (!TextUtils.isEmpty(res.jsonObj.getPre_post_at()) && !"0".equals(res.jsonObj.getPre_post_at())) {
                            doTime.setText(Util.TimeStamp2Date(res.jsonObj.getPre_post_at() + "", "yyyy-MM-dd HH:mm"));
                        } else {
                            doTime.setText("尽快");
                        }
                        doRequirement.setText(res.jsonObj.getRemark());

                        sendName.setText(res.jsonObj.getPoster_name());
                        sendPhoneText.setText(res.jsonObj.getPoster_phone());
                        sendAddress.setText(res.jsonObj.getP_end());
                        // Kept apart from the text view so the call action uses the raw value.
                        sendPhone = res.jsonObj.getPoster_phone();

                        doAddressPhone.setText(res.jsonObj.getReceiver_phone());
                        doAddress.setText(res.jsonObj.getP_from());
                        // When recimg is empty the adapter keeps its previous list but the grid is
                        // hidden.
                        if (res.jsonObj.getRecimg().size() > 0) {
                            takeGridImageAdapter.setList(orderDetailRes.getRecimg());
                            takeImageGridView.setVisibility(View.VISIBLE);
                        } else {
                            takeImageGridView.setVisibility(View.GONE);
                        }
                        // Any posted image hides takePhoto; with an empty postimg list it follows
                        // the status rule above.
                        if (res.jsonObj.getPostimg().size() > 0) {
                            targetGridImageAdapter.setList(orderDetailRes.getPostimg());
                            targetImageGridView.setVisibility(View.VISIBLE);
                            takePhoto.setVisibility(View.GONE);
                        } else {
                            targetImageGridView.setVisibility(View.GONE);
                            takePhoto.setVisibility(res.jsonObj.getO_status() == 1 || res.jsonObj.getO_status() == 2 ? View.VISIBLE : View.GONE);
                        }
                        // The "完成" title action appears only in status 2, the same state that
                        // shows targetPhoto.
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
     * Opens a dialog that collects the receipt code, and its onOk hands that code to
     * orderSuccessDate. mContext is cast to BaseActivity for the dialog.
     */
    private void orderSuccess() {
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
     * Sends the order sn, or an empty string if it is missing, along with the code. On success it
     * toasts, posts MessageEvent(0) on the default EventBus so other listeners can refresh, and
     * reloads this screen.
     */
    private void orderSuccessDate(String code) {
        loadingDialog.show();
        OrderSucccessReq orderSucccessReq = new OrderSucccessReq();
        orderSucccessReq.url = orderSucccessReq.url + MyApplication.getUserInfo().getToken();
        orderSucccessReq.order = TextUtils.isEmpty(orderDetailRes.getOrder_sn()) ? "" : orderDetailRes.getOrder_sn();
        orderSucccessReq.code = code;

        OkHttpUtil.doPost(orderSucccessReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Guards against a closed screen before touching the dialog or toasting.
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
     * Makes sure the image directory exists under the app's file root, then starts the camera with
     * reqCode so the result returns to onActivityResult under the same code.
     */
    private void takePhoto(int reqCode) {
        imageFile = new File(Util.getFileRootPath(mActivity) + "/image/");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        PictureUtil.startCamera(this, reqCode, imageFile);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any exception while compressing, renaming or starting the upload is logged, and the
        // user is told the photo could not be had.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the two camera request codes with RESULT_OK are handled. The shot
            // is read back from image/temp.jpg under the file root, not from the directory passed
            // to the camera in takePhoto.
            if ((requestCode == Config.TAKE_GOODS_IMAGE || requestCode == Config.TARGET_GOODS_IMAGE) && resultCode == RESULT_OK) {
                imageFile = new File(Util.getFileRootPath(mContext) + "/image/temp.jpg");
                if (!imageFile.exists()) {
                    showToast("获取照片失败");
                } else {
                    // Compresses the shot, passing both the file and a Uri built for it by
                    // PermissionUtil.getBuildNUri, and keeps the file it returns.
                    imageFile = PictureUtil.compressImage(mActivity, PermissionUtil.getBuildNUri(this, imageFile), imageFile);
                    imageFile = new File(imageFile.getAbsolutePath());
                    // The name comes from the current millisecond time, e.g. "image1234.jpg", so
                    // each upload gets its own file under image/ instead of reusing temp.jpg.
                    File targetFile = new File(Util.getFileRootPath(mActivity) + "/image/", "image" + System.currentTimeMillis() + ".jpg");
                    imageFile.renameTo(targetFile);
                    imageFile = targetFile;
                    Map<String, File> imageMap = new HashMap<String, File>();
                    // The map is keyed by the file name and holds this one file.
                    imageMap.put(imageFile.getName(), imageFile);
                    // requestCode is passed on so uploadImage can tell a pickup photo from a
                    // delivery photo.
                    uploadImage(imageMap, requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("获取照片失败");
        }
    }

    /**
     * Uploads the given files with the order code and kind, and deletes those local files whatever
     * the outcome. On success it reloads the order so the grids and photo buttons redraw.
     */
    private void uploadImage(final Map<String, File> files, int state) {
        loadingDialog.show();
        OrderImageReq orderImageReq = new OrderImageReq();
        // The user token is appended as the access-token query value.
        orderImageReq.url = "https://api.orderhost.example/index.php?r=v1/order/photo&access-token=" + MyApplication.getUserInfo().getToken();
        Map<String, String> params = new HashMap<>();
        // The code is read from orderNumber's displayed text, which getDate fills with order_sn.
        params.put("code", orderNumber.getText().toString().trim());
        // The request code picks the upload kind: TAKE_GOODS_IMAGE sends "received" and any other
        // code sends "posted", which fills postimg.
        params.put("act", state == Config.TAKE_GOODS_IMAGE ? "received" : "posted");

        // All files go under the "images" part name, with params as plain form fields.
        OkHttpUtil.doParamsAndFiles(orderImageReq.url, "images", files, params, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The local copy is deleted even on failure, so a retry needs a new photo.
                Util.deleteFiles(files);
                if (!isFinishing()) {
                    showToast("上传图片失败，请稍后重试...");
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                // Deleted before the finishing check, so files are removed even if the screen has
                // closed.
                Util.deleteFiles(files);
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("上传图片失败，请稍后重试...");
                        loadingDialog.dismiss();
                    } else {
                        if (response.isSuccess() && response.data != null) {
                            // The reload shows the new image in its grid and updates the limit and
                            // completion checks.
                            getDate();
                        } else {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_LONG).show();
                            // An expired session also logs the user out after the server's
                            // message.
                            if (response.isOutTime()) {
                                Util.exitLogin(mContext);
                            }
                        }
                        // Runs for both branches of a non-null reply.
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action that asked for the permission, matched by the request code it was
        // requested with.
        if (requestCode == Config.TAKE_GOODS_IMAGE) {
            takePhoto(Config.TAKE_GOODS_IMAGE);
        } else if (requestCode == Config.TARGET_GOODS_IMAGE) {
            takePhoto(Config.TARGET_GOODS_IMAGE);
        } else if (requestCode == Config.CALL_SEND_PHONE) {
            Util.startActivityToCall(mActivity, sendPhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied call permission gives no message; only the photo codes show a toast.
        if (requestCode == Config.TAKE_GOODS_IMAGE || requestCode == Config.TARGET_GOODS_IMAGE) {
            showToast("获取照片权限失败");
        }
    }
}
