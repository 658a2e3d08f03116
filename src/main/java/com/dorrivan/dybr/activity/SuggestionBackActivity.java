/*
 * Collects feedback text and posts it along with the login token. onClick rejects blank input;
 * otherwise it disables confirm and calls commit, which shows the loading dialog and sends a POST
 * request. The callback re-enables confirm on a network error and on any reply that is not a
 * success. On success it shows a thank-you toast and closes the screen. Every callback does
 * nothing when the activity is already finishing.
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
import com.dorrivan.dybr.bean.request.SuggestionBackReq;
import com.dorrivan.dybr.bean.response.SuggestionBackRes;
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
 * Sends the typed feedback text to the server and closes on success.
 */
public class SuggestionBackActivity extends BaseActivity {

    @BindView(R.id.suggestionText)
    EditText suggestionText;
    @BindView(R.id.confirm)
    TextView confirm;
    private TitleModule titleModule;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_suggestion_back);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "意见反馈");
        loadingDialog = new LoadingDialog(mActivity);
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        // trim makes input made only of spaces count as empty, so nothing is sent.
        if (TextUtils.isEmpty(suggestionText.getText().toString().trim())) {
            showToast("请输入您的意见或建议");
        } else {
            // Disabling the button before the request stops a second tap from sending the same
            // feedback twice; each live callback path makes it clickable again.
            confirm.setClickable(false);
            commit();
        }
    }

    /**
     * Called only from onClick, after the text has been checked and confirm disabled.
     */
    private void commit() {
        loadingDialog.show();

        SuggestionBackReq suggestionBackReq = new SuggestionBackReq();
        suggestionBackReq.url += MyApplication.getUserInfo().getToken();
        // The text is read again instead of being passed in, and trimmed the same way, so it
        // matches what onClick checked.
        suggestionBackReq.info = suggestionText.getText().toString().trim();
        new OkHttpUtil().doPost(suggestionBackReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures land here; the button is re-enabled so the user can try again.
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
                    // A null response shows the generic toast and, like the other branches,
                    // reaches the dismiss and re-enable below.
                    if (response == null) {
                        showToast("获取数据失败，请稍后重试...");
                    } else if (response.isSuccess() && response.data != null) {
                        JsonObjResponse<SuggestionBackRes> res = JsonObjResponse.newInstance(SuggestionBackRes.class, response);
                        Toast.makeText(mContext, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                        // An expired session logs the user out after the message is shown.
                        if (response.isOutTime()) {
                            Util.exitLogin(mContext);
                        }
                    }
                    loadingDialog.dismiss();
                    confirm.setClickable(true);
                }
            }
        });
    }
}
