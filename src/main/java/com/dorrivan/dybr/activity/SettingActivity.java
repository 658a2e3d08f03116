/*
 * Settings screen. It shows the version name and a music on/off switch kept in preferences, opens
 * the account, about, FAQ and suggestion screens, logs out, and offers an app update. onCreate
 * binds views, then init shows the stored switch state, setListener writes changes back, and
 * checkAppUpdate starts a background GET. That GET leaves its outcome in appupdataRes and
 * isChecked. Tapping the update row runs upDateApp, which first makes sure read/write permission
 * is granted, requesting it and retrying on grant. setUpdataDialog then either starts the update
 * from the stored result or shows a toast.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.AppupdataReq;
import com.dorrivan.dybr.bean.response.AppupdataRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.service.SendLocalService;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.SwitchView;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.PreferenceUtils;

import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

import util.UpdateAppUtils;

public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.setAccountLinear)
    LinearLayout setAccountLinear;
    @BindView(R.id.aboutUsLinear)
    LinearLayout aboutUsLinear;
    @BindView(R.id.versionUpdate)
    LinearLayout versionUpdate;
    @BindView(R.id.questionInfoLinear)
    LinearLayout questionInfoLinear;
    @BindView(R.id.adviceLinear)
    LinearLayout adviceLinear;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.versionCode)
    TextView versionCode;
    @BindView(R.id.loginOut)
    TextView loginOut;

    private TitleModule titleModule;
    /**
     * Non-null only when the server reported a runner version above the installed version code;
     * set by checkAppUpdate.
     */
    private AppupdataRes appupdataRes;
    /**
     * True once a successful response with data arrived, even if no newer version exists. It lets
     * setUpdataDialog tell "already latest" apart from "check failed".
     */
    private boolean isChecked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so the bound views exist; init and setListener use them right
        // after.
        ButterKnife.bind(this);
        init();
        setListener();
        checkAppUpdate();
    }
    private void init() {
        titleModule=new TitleModule(this,"设置");
        versionCode.setText(Util.getVersionName(mContext));
        // A missing preference reads as 1, so music defaults to on; any stored value other than 1
        // shows the switch off.
        int state =PreferenceUtils.getInstance().getInt(mContext,"MUSIC","MUSIC_STATE",1);
        switchView.setState(state==1);
    }
    private void setListener() {
        // Each toggle is saved at once to the same "MUSIC"/"MUSIC_STATE" entry that init reads, so
        // the state survives reopening the screen.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                PreferenceUtils.getInstance().putInt(mContext,"MUSIC","MUSIC_STATE",1);
            }

            @Override
            public void toggleToOff() {
                PreferenceUtils.getInstance().putInt(mContext,"MUSIC","MUSIC_STATE",0);
            }
        });
    }

    @OnClick({R.id.setAccountLinear, R.id.adviceLinear, R.id.versionUpdate,
            R.id.loginOut, R.id.questionInfoLinear, R.id.aboutUsLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setAccountLinear://跳账户设置
                // intent is declared in this case and reassigned in later ones, since all cases
                // share one switch-block scope.
                Intent intent = new Intent(mActivity, ModifyCashAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutUsLinear://跳转至关于  页面
                intent = new Intent(mActivity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.versionUpdate://版本更新
                upDateApp();
                break;
            case R.id.questionInfoLinear://  常见问题
                intent = new Intent(mActivity, QuestionInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.adviceLinear://建议
                intent = new Intent(mActivity, SuggestionBackActivity.class);
                startActivity(intent);
                break;
            case R.id.loginOut://注销
                // Logging out stops SendLocalService first. LoginActivity is then started with
                // NEW_TASK|CLEAR_TASK, which clears the existing task, so Back cannot return to
                // this screen.
                Intent serviceIntent = new Intent(this, SendLocalService.class);
                stopService(serviceIntent);
                intent = new Intent(mActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
    private void checkAppUpdate() {
        AppupdataReq appupdataReq = new AppupdataReq();
        new OkHttpUtil().doGet(appupdataReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The request may complete after the activity is finishing; returning early avoids
                // touching its views.
                if (isFinishing()) return;
                e.printStackTrace();
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (isFinishing()) return;
                // isChecked becomes true only when the response is non-null, successful and
                // carries data. Otherwise it stays false and a later tap shows the failure toast.
                if (response != null && response.isSuccess() && response.data != null) {
                    isChecked = true;
                    JsonObjResponse<AppupdataRes> res = JsonObjResponse.newInstance(AppupdataRes.class, response);
                    // Compares the server's integer runner version with the local version code.
                    // With server 12 and local 11, the label becomes "立即更新" and the result is
                    // stored. With server 11 and local 11, nothing is stored and a tap reports the
                    // latest version.
                    if(res.jsonObj != null && res.jsonObj.getAnd_runner_ver() > Util.getVersionCode(mContext)){
                        versionCode.setText("立即更新");
                        appupdataRes= res.jsonObj;
                    }
                }
            }
        });
    }

    private void setUpdataDialog(AppupdataRes appUpdataRes) {
        // The update starts only when a stored result has a download path. The server version code
        // comes from the result, while the version name passed is a fixed string.
        if(appUpdataRes!=null && appUpdataRes.getAnd_runner()!=null){
            UpdateAppUtils.from(this)
                    .serverVersionCode(appUpdataRes.getAnd_runner_ver())
                    .serverVersionName("都易帮")
                    .apkPath(appUpdataRes.getAnd_runner())
                    .update();
        }else if (isChecked) {
            showToast("当前已是最新版本");
        }else {
            showToast("获取数据失败，请稍后重试...");
        }
    }
    private void upDateApp(){
        // Permissions are checked on every tap. If any is missing, they are requested with
        // WRITE_EXTERNAL_STORAGE_REQUEST_CODE, and onPermissionsGranted re-enters this method,
        // which checks again before updating.
        if(EasyPermissions.hasPermissions(mContext, Config.readAndWritePermission)){
            setUpdataDialog(appupdataRes);
        }else {
            EasyPermissions.requestPermissions(mActivity,"需要读写权限",Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE,Config.readAndWritePermission);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the update request code triggers the retry.
        if (requestCode == Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            upDateApp();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // On denial the user only gets a toast; nothing is retried until the row is tapped
            // again.
            showToast("获取读写权限失败...");
        }
    }


}
