/*
 * Collects a real-name verification form (surname, given name, mobile number, address) and three
 * identity photos, checks it, and uploads it as one multipart request. Each photo row first checks
 * the camera and file permissions through EasyPermissions, then opens a single-pick image
 * selector. The chosen path fills one slot of imageList and is previewed with Glide. Submitting
 * runs checkState and then commit, which compresses every photo and posts the fields and files
 * together. On success it posts MessageEvent(0) on EventBus and closes; on any other reply it
 * re-enables the submit button, unless the activity is already finishing.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.PictureUtil;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.wzlue.image.MultiImageSelectorActivity;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.PermissionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * call back into onPermissionsGranted and onPermissionsDenied with the request code that was used.
 */
public class RealNameIdentifyActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.userFirstName)
    EditText userFirstName;
    @BindView(R.id.userLastName)
    EditText userLastName;
    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.userAdress)
    EditText userAdress;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.identifyFontImage)
    ImageView identifyFontImage;
    @BindView(R.id.identifyBackImage)
    ImageView identifyBackImage;
    @BindView(R.id.identifyAndPersonImage)
    ImageView identifyAndPersonImage;

    private TitleModule titleModule;
    /**
     * Local photo paths. Slot 0 feeds identifyFontImage, slot 1 identifyBackImage and slot 2
     * identifyAndPersonImage. onActivityResult fills the slots, checkState requires all three, and
     * commit turns each one into an uploaded file.
     */
    private String[] imageList;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_real_name_identify);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "实名认证");
        loadingDialog = new LoadingDialog(RealNameIdentifyActivity.this);
        // Every slot starts as an empty string, so checkState treats all three photos as missing
        // until a picker result fills them.
        imageList = new String[]{"", "", ""};

    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows a single toast;
     * the method returns true only when every check passes. Emptiness is tested before the phone
     * format, so a blank phone gets the fill-in prompt rather than the format prompt. The photos
     * are checked last.
     */
    private boolean checkState() {
        boolean temp = false;
        if (TextUtils.isEmpty(userFirstName.getText().toString().trim())) {
            showToast("请填写姓氏");
        } else if (TextUtils.isEmpty(userLastName.getText().toString().trim())) {
            showToast("请填写名字");
        } else if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
            showToast("请填写电话");
        } else if (TextUtils.isEmpty(userAdress.getText().toString().trim())) {
            showToast("请填写地址");
        } else if (!Util.isMobile(userPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(imageList[0]) || TextUtils.isEmpty(imageList[1]) || TextUtils.isEmpty(imageList[2])) {
            showToast("请完善身份证照片");
        } else {
            temp = true;
        }
        return temp;
    }

    /**
     * Relies on checkState having passed, so all four text fields are filled and all three slots
     * hold paths. The loading dialog stays up until a callback dismisses it, or until the activity
     * finishes on success.
     */
    private void commit() {
        loadingDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("firstname", userFirstName.getText().toString().trim());
        params.put("lastname", userLastName.getText().toString().trim());
        params.put("mobile", userPhone.getText().toString().trim());
        params.put("loc_info", userAdress.getText().toString().trim());


        // LinkedHashMap keeps the files in slot order 0, 1, 2 for the request. Entries are keyed
        // by file name, so a later file with the same name replaces the earlier entry.
        Map<String, File> fileMap = new LinkedHashMap<>();

        for (int i = 0; i < imageList.length; i++) {
            File temp = new File(imageList[i]);
            // compressImage receives both a Uri built by PermissionUtil.getBuildNUri and the
            // original File. The File it returns replaces temp, so that returned file is the one
            // uploaded.
            temp = PictureUtil.compressImage(mActivity, PermissionUtil.getBuildNUri(mActivity, temp), temp);
            fileMap.put(temp.getName(),temp);
        }
        OkHttpUtil okHttpUtil = new OkHttpUtil();

        // All files go under the single form field "images[]", next to the text params. The
        // current user's token from MyApplication is appended to the query string.
        okHttpUtil.doParamsAndFiles("https://api.service.example/index.php?r=v1/user/auth/&access-token=" + MyApplication.getUserInfo().getToken(), "images[]", fileMap, params,new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Callbacks can arrive after the user has left the screen. When the activity is
                // finishing, no view, toast or dialog is touched.
                if (!isFinishing()) {
                    commit.setClickable(true);
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        commit.setClickable(true);
                        loadingDialog.dismiss();
                    } else {
                        // Success needs both isSuccess and non-null data. A reply that is neither
                        // a success with data nor a fail shows no message, but it still resets the
                        // button and dialog below.
                        if (response.isSuccess() && response.data != null) {
                            // The event is posted before finish, so subscribers elsewhere learn of
                            // the submission while this screen closes.
                            EventBus.getDefault().post(new MessageEvent(0));
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response.isFail()) {
                            showToast(response.msg);
                        }
                        // This runs after a failed or unexpected reply. It also runs after a
                        // successful one, where finish has already been requested.
                        commit.setClickable(true);
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Photo rows use picker codes IDENTIFY_IMAGE_ONE/TWO/THREE for slots 0/1/2. They use permission
     * codes TAKE_PICTURE_ONE/TWO/THREE, which onPermissionsGranted maps back to the picker codes,
     * so both tables must stay in step.
     */
    @OnClick({R.id.identifyFontLinear, R.id.identifyBackLinear, R.id.identifyAndPersonLinear, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identifyFontLinear:
                if (EasyPermissions.hasPermissions(RealNameIdentifyActivity.this,
                        Config.takePicturePermissions)) {
                    takePicture(Config.IDENTIFY_IMAGE_ONE);
                } else {
                    EasyPermissions.requestPermissions(RealNameIdentifyActivity.this,
                            "需要拍照和读取文件权限", Config.TAKE_PICTURE_ONE,
                            Config.takePicturePermissions);
                }
                break;
            case R.id.identifyBackLinear:
                if (EasyPermissions.hasPermissions(RealNameIdentifyActivity.this,
                        Config.takePicturePermissions)) {
                    takePicture(Config.IDENTIFY_IMAGE_TWO);
                } else {
                    EasyPermissions.requestPermissions(RealNameIdentifyActivity.this,
                            "需要拍照和读取文件权限", Config.TAKE_PICTURE_TWO,
                            Config.takePicturePermissions);
                }
                break;
            case R.id.identifyAndPersonLinear:
                if (EasyPermissions.hasPermissions(RealNameIdentifyActivity.this,
                        Config.takePicturePermissions)) {
                    takePicture(Config.IDENTIFY_IMAGE_THREE);
                } else {
                    EasyPermissions.requestPermissions(RealNameIdentifyActivity.this,
                            "需要拍照和读取文件权限", Config.TAKE_PICTURE_THREE,
                            Config.takePicturePermissions);
                }
                break;
            // commit() is only started after checkState passes. Disabling the button right after
            // the call still comes before any asynchronous callback that re-enables it, so a
            // second tap cannot start a parallel upload.
            case R.id.commit:
                if(checkState()){
                    commit();
                    commit.setClickable(false);
                }

                break;
        }
    }

    /**
     * requestCode tells onActivityResult which slot and which preview receive the picked image.
     * The picker allows one image and offers the camera.
     */
    private void takePicture(int requestCode) {
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        //是否显示拍摄图片
        intent.putExtra("show_camera", true);
        //最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        //选择模式    // 单选/多选
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);

        //默认选择的数据集
        intent.putExtra("default_list", imageList);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent or an empty result list leaves every slot and preview as it was.
        // resultCode is not checked, so any returned list is accepted.
        if (null != data) {
            List<String> tempList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if(tempList!=null&&tempList.size()>0){
                switch (requestCode) {
                    case Config.IDENTIFY_IMAGE_ONE:
                        // Only the first path is used, which matches the selection count of 1.
                        // Glide crops the preview to fill the view and shows ic_launcher if the
                        // load fails.
                        imageList[0] = tempList.get(0);
                        Glide.with(mContext).load(imageList[0])
                                .error(R.mipmap.ic_launcher)
                                .centerCrop()
                                .into(identifyFontImage);


                        break;
                    case Config.IDENTIFY_IMAGE_TWO:
                        imageList[1] = tempList.get(0);
                        Glide.with(mContext).load(imageList[1])
                                .error(R.mipmap.ic_launcher)
                                .centerCrop()
                                .into(identifyBackImage);
                        break;
                    case Config.IDENTIFY_IMAGE_THREE:
                        imageList[2] = tempList.get(0);
                        Glide.with(mContext).load(imageList[2])
                                .error(R.mipmap.ic_launcher)
                                .centerCrop()
                                .into(identifyAndPersonImage);
                        break;
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After a grant the picker opens for the row that asked, with no second tap needed.
        // Request codes other than the three TAKE_PICTURE ones are ignored.
        switch (requestCode) {
            case Config.TAKE_PICTURE_ONE:
                takePicture(Config.IDENTIFY_IMAGE_ONE);
                break;
            case Config.TAKE_PICTURE_TWO:
                takePicture(Config.IDENTIFY_IMAGE_TWO);
                break;
            case Config.TAKE_PICTURE_THREE:
                takePicture(Config.IDENTIFY_IMAGE_THREE);
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial for any request code shows the same generic toast and leaves every slot
        // unchanged.
        showToast("获取权限失败");
    }

    @OnClick({R.id.identifyFontLinear, R.id.identifyBackLinear, R.id.identifyAndPersonLinear})
    public void onClick(View view) {
        // Clicks on these views are handled in onViewClicked
    }
}
