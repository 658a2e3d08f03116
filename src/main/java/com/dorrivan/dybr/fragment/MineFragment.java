/*
 * Shows the signed-in user's profile (name or mobile number, user code, balance and certification
 * state) from the UserInfo stored in MyApplication, and opens other activities when its rows are
 * tapped. Changing the avatar is a chain of steps. A tap checks the camera and storage
 * permissions, an action sheet starts the gallery picker or the camera, and dataResult sends the
 * chosen image to cropping. The cropped bitmap is then saved, compressed and uploaded, and on
 * success the stored user is updated and the avatar reloaded. dataResult is public and not an
 * override, so the host activity must forward its activity results to it. EventBus registration in
 * init and unregistration in onDestroyView span the view's lifetime, and a UserEvent redraws the
 * profile.
 */
package com.dorrivan.dybr.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.activity.CustomerActivity;
import com.dorrivan.dybr.activity.FreePartnerActivity;
import com.dorrivan.dybr.activity.MoneyBoxActivity;
import com.dorrivan.dybr.activity.RealNameIdentifyActivity;
import com.dorrivan.dybr.activity.SettingActivity;
import com.dorrivan.dybr.activity.ShareActivity;
import com.dorrivan.dybr.activity.SuggestionBackActivity;
import com.dorrivan.dybr.bean.UserEvent;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.bean.request.ChangeUserImageReq;
import com.dorrivan.dybr.bean.response.ChangeUserImageRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.PictureUtil;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.ActionSheetDialog;
import com.dorrivan.dybr.views.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.wzlue.image.MultiImageSelectorActivity;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.base.BaseFragment;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.PermissionUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.userImage)
    CircleTextImageView userImage;//用户头像

    @BindView(R.id.userName)
    TextView userName;//用户名称

    @BindView(R.id.accountRemainLinear)
    LinearLayout accountRemainLinear;//账户余额布局

    @BindView(R.id.accountRemain)
    TextView accountRemain;//余额

    @BindView(R.id.integralText)
    TextView integralText;//积分

    @BindView(R.id.integralLinear)//积分布局
            LinearLayout integralLinear;

    @BindView(R.id.couponLinear)//优惠券布局
            LinearLayout couponLinear;

    @BindView(R.id.inviteLinear)//邀请好友的布局
            LinearLayout inviteLinear;

    @BindView(R.id.settingLinear)//设置的布局
            LinearLayout settingLinear;

    @BindView(R.id.certificationLinear)//实名认证的布局
            LinearLayout certificationLinear;

    @BindView(R.id.becomeFreePartnerLinear)//成为自由合伙人的布局
            LinearLayout becomeFreePartnerLinear;

    @BindView(R.id.onLineServiceLinear)//在线客服布局
            LinearLayout onLineServiceLinear;
    @BindView(R.id.auth_state)
    TextView auth_state;


    @BindView(R.id.userCode)
    TextView userCode;

    /**
     * Set in init by casting getActivity(), so the host activity must be a BaseActivity or init
     * throws ClassCastException.
     */
    private BaseActivity mActivity;

    private UserInfo userInfo;//用户信息

    /**
     * dataResult matches these request codes against incoming results, and TAKE_CROP is also
     * passed when cropping starts, so the crop result returns to the third branch.
     */
    private final int TAKE_CAMERA = 1001;//相机的请求码
    private final int SELECT_PHOTO = 1002;//选择照片的请求码
    private final int TAKE_CROP = 1000;//调用系统裁剪的请求码


    /**
     * Shown when an upload starts and dismissed in each callback branch that runs while the host
     * activity is still alive.
     */
    private LoadingDialog loadingDialog;

    public MineFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent the root view's XML layout params are not applied; the fragment's
        // container attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before init and initView, because both write to the bound views.
        ButterKnife.bind(this, view);
        init();
        initView();
        // initRealLinear reads the userInfo field that initView just assigned, so it must run
        // second.
        initRealLinear();
        return view;
    }

    private void init() {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so each register needs a matching unregister.
        EventBus.getDefault().register(this);
        mActivity = (BaseActivity) getActivity();

        loadingDialog = new LoadingDialog(getActivity());
        // loadUserImage returns at once when the stored avatar is empty, so a user with no avatar
        // keeps the layout's default image.
        loadUserImage(MyApplication.getUserInfo().getAvatar());
    }

    private void initView() {
        userInfo = MyApplication.getUserInfo();
        // Falls back to the mobile number when the username is null or empty.
        userName.setText(TextUtils.isEmpty(userInfo.getUsername()) ? userInfo.getMobile() : userInfo.getUsername());
        userCode.setText( TextUtils.isEmpty(userInfo.getUsercode())?"":userInfo.getUsercode());
        // The user code row is hidden when the code is empty and shown otherwise.
        userCode.setVisibility(TextUtils.isEmpty(userInfo.getUsercode())?View.GONE:View.VISIBLE);
        accountRemain.setText(userInfo.getAvailable_amount());
        // Maps the auth_check code to a label: null, empty or "0" give 未认证 and "1" gives 已认证, for
        // example; any other code leaves the label's previous text unchanged.
        String state=userInfo.getAuth_check();
        if(TextUtils.isEmpty(state)||state.equals("0")){
            auth_state.setText("未认证");
        }else if(state.equals("1")){
            auth_state.setText("已认证");
        }else if(state.equals("2")){
            auth_state.setText("待激活");
        }else if(state.equals("3")){
            auth_state.setText("冻结");
        }else if(state.equals("10")){
            auth_state.setText("已删除");
        }
    }

    @OnClick({R.id.userImage, R.id.accountRemainLinear, R.id.inviteLinear,
            R.id.becomeFreePartnerLinear, R.id.onLineServiceLinear, R.id.certificationLinear,
            R.id.settingLinear, })
    public void onClick(View view) {
        // Dispatches by view id; only ids listed in @OnClick and wired by the view binding reach
        // this method.
        switch (view.getId()) {
            case R.id.userImage:
                // TAKE_PICTURE is the code the permission callbacks check to open the picker once
                // access is granted.
                if (EasyPermissions.hasPermissions(getActivity(), Config.takePicturePermissions)) {
                    changeUserImage();
                } else {
                    // The result returns through onRequestPermissionsResult, which hands it to
                    // EasyPermissions, which then calls onPermissionsGranted or
                    // onPermissionsDenied with the same code.
                    EasyPermissions.requestPermissions(this, "需要拍照和读取文件权限", Config.TAKE_PICTURE, Config.takePicturePermissions);
                }
                break;
            case R.id.adviceLinear://建议
                Intent intent=new Intent(getActivity(),SuggestionBackActivity.class);
                startActivity(intent);
                break;
            case R.id.accountRemainLinear://账户余额


                Intent intent1=new Intent(getActivity(),MoneyBoxActivity.class);
                startActivity(intent1);
                break;
            case R.id.inviteLinear://邀请好友


                Intent intent2=new Intent(getActivity(),ShareActivity.class);
                startActivity(intent2);
                break;
            case R.id.becomeFreePartnerLinear://成为自由合伙人
                Intent intent3=new Intent(getActivity(),FreePartnerActivity.class);
                startActivity(intent3);
                break;
            case R.id.onLineServiceLinear://在线客服
                Intent intent4=new Intent(getActivity(),CustomerActivity.class);
                startActivity(intent4);
                break;
            case R.id.certificationLinear://实名认证
                Intent intent5=new Intent(getActivity(),RealNameIdentifyActivity.class);
                startActivity(intent5);
                break;
            case R.id.settingLinear://设置


                Intent intent6=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent6);
                break;
        }
    }

    /**
     * 实名认证
     */
    private void initRealLinear() {
        // Only null, empty, "0" and "10" show the certification entry; every other state hides it.
        if (!TextUtils.isEmpty(userInfo.getAuth_check()) && !userInfo.getAuth_check().equals("0")
                && !userInfo.getAuth_check().equals("10")) {
            certificationLinear.setVisibility(View.GONE);
        } else {
            certificationLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions only learns of the result through the forwarding call below, so it is
        // what triggers the granted and denied callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Each request code maps to its own action: the phone code starts a call and the picture
        // code opens the avatar action sheet.
        if (requestCode == Config.CALL_PHONE) {
            Util.startActivityToCall(getActivity(), "12345678901");
        } else if (requestCode == Config.TAKE_PICTURE) {
            changeUserImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial only shows a toast, and no request is retried.
        if (requestCode == Config.CALL_PHONE) {
            showToast("获取电话权限失败");
        } else if (requestCode == Config.TAKE_PICTURE) {
            showToast("获取照片权限失败");
        }
    }

    /**
     * 接受数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void dataResult(int requestCode, int resultCode, Intent data) {
        // After the camera returns, the image is expected at user/temp.jpg under the app's file
        // root; if that file is absent, nothing happens.
        if (requestCode == TAKE_CAMERA && resultCode == Activity.RESULT_OK) {
            File file = new File(Util.getFileRootPath(getActivity()) + "/user/temp.jpg");
            if (file.exists()) {//设置本地缓存成功,开启裁剪工具
                PictureUtil.StartCropPhoto(getActivity(), PermissionUtil.getBuildNUri(getActivity(), file), TAKE_CROP);
            }

        } else if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            // The picker returns a list of paths, and only the first one is sent to cropping; an
            // empty list does nothing.
            if (data != null && data.hasExtra(MultiImageSelectorActivity.EXTRA_RESULT)) {
                List<String> pathList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (pathList.size() > 0) {
                    File file = new File(pathList.get(0));
                    if (file.exists()) {
                        PictureUtil.StartCropPhoto(getActivity(), PermissionUtil.getBuildNUri(getActivity(), file), TAKE_CROP);
                    }
                }
            }
        } else if (requestCode == TAKE_CROP && resultCode == Activity.RESULT_OK && data != null) {
            // The crop result carries the cropped image as a Bitmap in the "data" extra rather
            // than as a file.
            Bundle extras = data.getExtras();
            if (extras != null) {
                try {
                    Bitmap photo = extras.getParcelable("data");
                    if (photo != null) {
                        // saveBitmapFile recycles the bitmap, so photo must not be used after this
                        // call.
                        File saveFile = saveBitmapFile(photo);
                        File compressFile = PictureUtil.compressImage(getActivity(), PermissionUtil.getBuildNUri(getActivity(), saveFile), saveFile);
                        if (compressFile != null) {
                            // The map has a single entry keyed by the file's name, and upUserImage
                            // sends it as the multipart field "avatar".
                            Map<String, File> fileMap = new HashMap<>();
                            fileMap.put(compressFile.getName(), compressFile);
                            upUserImage(fileMap);
                        } else {
                            showToast("上传图片失败，请稍后重试...");
                        }
                    } else if (photo != null && !photo.isRecycled()) {//如果没有获取到数据回收内存
                        photo.recycle();
                    }
                } catch (Exception e) {
                    // Any failure while saving, compressing or starting the upload ends here.
                    showToast("上传图片失败，请稍后重试...");
                    e.printStackTrace();
                }
            }
        }
    }

    //保存BitmapFile
    private File saveBitmapFile(Bitmap bitmap) {
        // Writes the bitmap under user/ in the app root with a timestamp in its name, for example
        // image1700000000000.png, compressed as JPEG at quality 100. It then recycles the bitmap
        // and returns the file, or null on IOException.
        File file = null;
        File dir = new File(Util.getFileRootPath(getActivity()) + "/user/");
        try {
            // mkdir creates only the last directory level, so the file root must already exist.
            if (!dir.exists())
                dir.mkdir();
            file = new File(dir, "image" + System.currentTimeMillis() + ".png");//将要保存图片的路径
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                bos.close();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            System.gc();
            System.runFinalization();
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    //上传用户image
    private void upUserImage(final Map<String, File> files) {
        // The dialog stays up until a callback dismisses it.
        loadingDialog.show();
        ChangeUserImageReq changeUserImageReq = new ChangeUserImageReq();
        // The user's token is appended to the request's base URL.
        changeUserImageReq.url = changeUserImageReq.url + MyApplication.getUserInfo().getToken();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.upFiles(changeUserImageReq.url, "avatar", files, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The uploaded temporary files are deleted before the liveness check, so they are
                // removed even if the fragment's activity is gone.
                Util.deleteFiles(files);
                // If the activity is gone or finishing, the UI work is skipped, including
                // dismissing the dialog.
                if (getActivity() == null || getActivity().isFinishing()) return;
                showToast("获取数据失败，请稍后重试...");
                loadingDialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                Util.deleteFiles(files);
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (response == null) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    return;
                }
                // Only a successful response with a data body is parsed into ChangeUserImageRes,
                // and the avatar changes only when the returned path is non-empty.
                if (response.isSuccess() && response.data != null) {
                    JsonObjResponse<ChangeUserImageRes> res = JsonObjResponse.newInstance(ChangeUserImageRes.class, response);
                    if (!TextUtils.isEmpty(res.jsonObj.getAvatar())) {
                        UserInfo user = MyApplication.getUserInfo();
                        user.setAvatar(res.jsonObj.getAvatar());
                        // The user must be stored before loadUserImage runs, because that method
                        // builds its URL from the stored avatar rather than from its argument.
                        MyApplication.setUser(user);
                        loadUserImage(res.jsonObj.getAvatar());
                    }
                } else {
                    // On failure the server's message is shown, and a timed-out session logs the
                    // user out.
                    Toast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                    if (response.isOutTime()) {
                        Util.exitLogin(getActivity());
                    }
                }
                loadingDialog.dismiss();
            }
        });
    }

    //加载用户头像
    private void loadUserImage(String userImageUrl) {
        // Both the argument and the stored avatar must be non-empty; the URL itself is built from
        // the stored avatar path.
        if (TextUtils.isEmpty(userImageUrl) || TextUtils.isEmpty(MyApplication.getUserInfo().getAvatar())) {
            return;
        }
        try {
            // The launcher icon is decoded only to read its size, which Picasso uses to resize the
            // avatar; the bitmap is recycled right after.
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
            Picasso.with(getActivity())
                    .load("http://img.example" + MyApplication.getUserInfo().getAvatar())
                    .resize(bitmap.getWidth(), bitmap.getHeight())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(userImage);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * 修改用户头像
     */
    private void changeUserImage() {
        // The sheet cannot be dismissed by back or by an outside touch, so the user must choose an
        // item; each item dismisses it after starting its activity.
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addSheetItem("本地选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(int which) {
                        // The picker's result comes back with SELECT_PHOTO and enters the second
                        // branch of dataResult.
                        PictureUtil.takePhoto(getActivity(), true, SELECT_PHOTO);
                        dialog.dismiss();
                    }
                });
        dialog.addSheetItem("拍照上传", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The user/ directory is created, with any missing parents, before the
                        // camera starts, so the capture has somewhere to be written.
                        File file = new File(Util.getFileRootPath(getActivity()) + "/user/");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        PictureUtil.startCamera(getActivity(), TAKE_CAMERA, file);
                        dialog.dismiss();
                    }
                });
        dialog.setOnCancelListener(new ActionSheetDialog.OnCancelListener() {
            @Override
            public void onCancle() {
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops UserEvents from reaching a fragment whose views are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so it may touch views directly. initView then reassigns
     * userInfo from MyApplication, so the screen shows the stored user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(UserEvent userEvent) {
        userInfo = userEvent.getUserInfo();
        initView();
        initRealLinear();
    }
}
