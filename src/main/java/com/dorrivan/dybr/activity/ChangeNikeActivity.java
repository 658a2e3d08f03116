/*
 * Lets the user change their nickname. checkState rejects an entry that is empty after trimming.
 * commit sends the change request and, on success, returns the trimmed name to the calling screen.
 * Network callbacks do nothing once the activity is finishing, and each handled outcome dismisses
 * the loading dialog.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.ChangeNikeNameReq;
import com.dorrivan.dybr.bean.response.ChangeNikeNameRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

/**
 * Nickname editing screen. On success it hands the trimmed name back with result code
 * Config.CHANGE_NIKE_NAME and finishes.
 */
public class ChangeNikeActivity extends BaseActivity {

    private TitleModule titleModule;
    private LoadingDialog loadingDialog;
    @BindView(R.id.nikeName)
    EditText nikeName;
    @BindView(R.id.login)
    TextView login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_change_nike);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        titleModule = new TitleModule(mActivity, "修改昵称");
        loadingDialog = new LoadingDialog(mActivity);
    }


    @OnClick(R.id.login)
    public void onClick() {
    }


    private boolean checkState() {

        // Trimming first means an entry of only spaces counts as empty and is rejected with the
        // same prompt.
        if (TextUtils.isEmpty(nikeName.getText().toString().trim())) {
            showToast("请输入昵称");
            return false;
        }

        return true;
    }


    /**
     * The dialog is shown before the request and dismissed in every callback path; the login
     * view's clickability is restored on error and after a non-null response.
     */
    private void commit() {
        loadingDialog.show();
        ChangeNikeNameReq changeNikeNameReq = new ChangeNikeNameReq();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doGet(changeNikeNameReq, new OkHttpCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips all UI work when the screen is already closing, so the dialog and button
                // of a finished activity are left alone.
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    login.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        loadingDialog.dismiss();
                    } else {
                        // Success needs both the success flag and a non-null data payload; a
                        // success flag with null data returns nothing to the caller.
                        if (response.isSuccess() && response.data != null) {

                            JsonObjResponse<ChangeNikeNameRes> res = JsonObjResponse.newInstance(ChangeNikeNameRes.class, response);
                            Intent intent = new Intent();
                            // The caller must read extra "nikeName" and result code
                            // CHANGE_NIKE_NAME in onActivityResult.
                            intent.putExtra("nikeName", nikeName.getText().toString().trim());
                            setResult(Config.CHANGE_NIKE_NAME, intent);
                            // The dialog is dismissed after finish() further down, because control
                            // falls through to the shared cleanup lines.
                            finish();
                        } else if (response.isFail()) {
                            showToast(response.msg);
                        }

                        loadingDialog.dismiss();
                        // Re-enabling the button lets the user retry after a failed or rejected
                        // change.
                        login.setClickable(true);
                    }
                }
            }

        });


    }
}
