/*
 * Wallet screen that shows the balance and decides where the withdraw button leads. On every
 * resume it shows the balance from the cached user info and sends a GET, with the user token
 * appended to the request url, to ask whether a withdrawal account is bound. The callback sets
 * isHasAccount, which onViewClicked reads to open either the withdraw screen with the shown
 * balance or the account setup screen. EventBus is registered in init and unregistered in
 * onDestroy, and each UserEvent redraws the balance while the screen exists.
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

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.UserEvent;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.bean.request.IsHasAccountReq;
import com.dorrivan.dybr.bean.response.IsHasAccountRes;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyBoxActivity extends BaseActivity {

    private TitleModule titleModule;
    private LoadingDialog loadingDialog;
    /**
     * Starts false, so a tap on takeCash before the first successful check opens the account setup
     * screen.
     */
    private boolean isHasAccount = false;
    @BindView(R.id.accountRemainder)
    TextView accountRemainder;
    @BindView(R.id.takeCash)
    TextView takeCash;
    @BindView(R.id.accountLinear)
    LinearLayout accountLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_money_box);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "钱包");
        loadingDialog = new LoadingDialog(mActivity);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the account setup screen checks the binding
        // again.
        isHasAccount();
        UserInfo user = MyApplication.getUserInfo();
        accountRemainder.setText(user.getAvailable_amount());
    }

    @OnClick({R.id.takeCash, R.id.accountLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takeCash:
                if (isHasAccount) {
                    Intent intent = new Intent(mActivity, CommitCashActivity.class);
                    // The balance is parsed from the shown text, so "12.50" becomes 12.5, and
                    // non-numeric text would throw NumberFormatException.
                    double money = Double.parseDouble(accountRemainder.getText().toString().trim());
                    intent.putExtra("availableMoney", money);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ModifyCashAccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.accountLinear:
                Intent intent = new Intent(mActivity, BillDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }

    // 是否已绑定提现账户
    private void isHasAccount() {
        // The dialog stays up until the callback, which dismisses it on error, on a null response
        // and on any other response, provided the activity is not finishing.
        loadingDialog.show();
        IsHasAccountReq req = new IsHasAccountReq();
        req.url += MyApplication.getUserInfo().getToken();
        new OkHttpUtil().doGet(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The isFinishing checks stop a late callback from using the dialog or showing
                // toasts for an activity that is closing.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("获取数据失败，请稍后重试...");
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        loadingDialog.dismiss();
                        showToast("获取数据失败，请稍后重试...");
                    } else {
                        // A response that is neither successful with data nor failed leaves
                        // isHasAccount at its previous value.
                        if (response.isSuccess() && response.data != null) {
                            // 请求成功并有数据
                            JsonObjResponse.newInstance(IsHasAccountRes.class, response);
                            isHasAccount = true;
                        } else if (response.isFail()) {
                            // 请求不成功
                            isHasAccount = false;
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(UserEvent event) {
        UserInfo user = MyApplication.getUserInfo();
        accountRemainder.setText(user.getAvailable_amount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, and without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
