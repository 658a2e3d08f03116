/*
 * Submits a cash-out account typed by the user. Confirm sends a ModifyCashAccountReq whose url has
 * the user's token appended, while a loading dialog shows. The confirm button stays disabled while
 * the request is in flight. It is re-enabled after an error, a null response or a non-success
 * reply, and the screen finishes on success.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.ModifyCashAccountReq;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

public class ModifyCashAccountActivity extends BaseActivity {

    @BindView(R.id.wxinAccount)
    EditText wxinAccount;
    @BindView(R.id.confirm)
    TextView confirm;
    private TitleModule titleModule;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_cash_account);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "提现账号");
        loadingDialog = new LoadingDialog(mActivity);
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        // Trimmed input is checked, so blank or whitespace-only text sends nothing and leaves the
        // button enabled.
        if (!TextUtils.isEmpty(wxinAccount.getText().toString().trim())) {
            // Disabling the button blocks a second submit until a callback turns it back on.
            confirm.setClickable(false);
            commit();
        }
    }

    private void commit() {
        loadingDialog.show();

        ModifyCashAccountReq modifyCashAccountReq = new ModifyCashAccountReq();
        // The request's preset url gets the login token appended for this single request; the
        // typed account goes in the code field.
        modifyCashAccountReq.url = modifyCashAccountReq.url + MyApplication.getUserInfo().getToken();
        modifyCashAccountReq.code = wxinAccount.getText().toString().trim();
        new OkHttpUtil().doPost(modifyCashAccountReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Once the activity is finishing, the callbacks skip all UI work, including
                // dismissing the dialog.
                if (!isFinishing()) {
                    showToast("获取数据失败，请稍后重试...");
                    loadingDialog.dismiss();
                    confirm.setClickable(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // A null response is treated like a network error: toast, re-enable, dismiss,
                    // and stop.
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                        confirm.setClickable(true);
                        loadingDialog.dismiss();
                        return;
                    }
                    // Success toasts and finishes. A failure shows the server's msg. A reply that
                    // is neither only falls through to the dismiss below.
                    if (response.isSuccess()) {
                        Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (response.isFail()) {
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                    }
                    // Runs on success too, so the dialog is dismissed while the activity finishes.
                    loadingDialog.dismiss();
                    confirm.setClickable(true);
                }
            }
        });
    }
}
