/*
 * Submits a cash withdrawal. As the user types, the amount field is corrected to at most two
 * decimals, a single point and no stray leading zero. Confirm checks the amount against the
 * available balance passed in by the calling screen, then disables the button and posts the amount
 * with the user token. On success it posts a MessageEvent on EventBus and finishes, so subscribers
 * elsewhere can react to the withdrawal.
 */
package com.dorrivan.dybr.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.request.CommitMoneyReq;
import com.dorrivan.dybr.bean.response.CommitMoneyRes;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommitCashActivity extends BaseActivity {

    private TitleModule titleModule;
    private LoadingDialog loadingDialog;
    @BindView(R.id.commitMoney)
    EditText commitMoney;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * Read from the "availableMoney" intent extra and defaulting to 0, so without that extra any
     * positive amount is refused.
     */
    private double availableMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_cash);
        ButterKnife.bind(this);
        init();
        setListener();

    }

    private void init() {
        titleModule = new TitleModule(mActivity, "提现");
        loadingDialog = new LoadingDialog(mActivity);
        availableMoney = getIntent().getDoubleExtra("availableMoney", 0);
    }

    private void setListener() {
        commitMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * 限制输入框只能输入两位小数
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the digits after the point: for "12.345" that is 6 - 1 - 2 = 3, which is
                // over 2, so the text is cut at index 2 + 3 and becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // Each setText re-enters this watcher with the corrected text, which then
                        // passes these checks, so the re-entry stops after one round.
                        commitMoney.setText(s);
                        commitMoney.setSelection(s.length());
                    }
                    // Rebuilds the text, keeping only the first point: "1.2.3" yields "1", ".",
                    // "2", then skips the second point and appends "3", giving "1.23".
                    String tmp = "";
                    for (int i = 0; i < s.length(); i++) {
                        if (tmp.contains(".")) {
                            if (tmp.contains(".") && !String.valueOf(s.charAt(i)).equals(".")) {
                                tmp += String.valueOf(s.charAt(i));
                            }
                        } else {
                            tmp += String.valueOf(s.charAt(i));
                        }
                    }

                    if (!s.toString().equals(tmp)) {
                        commitMoney.setText(tmp);
                        commitMoney.setSelection(tmp.length());
                    }

                }
                // substring(0) is the whole string, so this matches only when the trimmed text is
                // exactly "."; it becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    commitMoney.setText(s);
                    commitMoney.setSelection(2);
                }

                // A leading zero followed by anything but a point is cut back to "0": "05" becomes
                // "0" with the cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        commitMoney.setText(s.subSequence(0, 1));
                        commitMoney.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick(R.id.confirm)
    public void onClick() {
        // 提现
        if (TextUtils.isEmpty(commitMoney.getText().toString().trim())) {
            showToast("请输入金额");

        } else {
            try {
                // Text such as "0." parses to 0.0; a parse failure is only logged, so the button
                // stays enabled and no request is sent.
                double money = Double.parseDouble(commitMoney.getText().toString().trim());
                // The check is strictly greater-than, so withdrawing exactly the available amount
                // is allowed.
                if (money > availableMoney) {
                    showToast("输入金额超过可提取金额");

                } else {
                    // The button is disabled before the request so repeated taps cannot send
                    // duplicate withdrawals; the callbacks re-enable it.
                    confirm.setClickable(false);
                    getData();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void getData() {
        loadingDialog.show();
        CommitMoneyReq commitMoneyReq = new CommitMoneyReq();
        commitMoneyReq.url += MyApplication.getUserInfo().getToken();
        // The amount is sent as the trimmed field text, not as the parsed double, so the server
        // receives exactly what the watcher left in the field.
        commitMoneyReq.cash = commitMoney.getText().toString().trim();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doPost(commitMoneyReq, new OkHttpCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    confirm.setClickable(true);
                    showToast("获取数据失败，请稍后重试...");
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    if (response == null) {
                        loadingDialog.dismiss();
                        confirm.setClickable(true);
                        showToast("获取数据失败，请稍后重试...");

                    } else {
                        if (response.isSuccess() && response.data != null) {

                            JsonObjResponse<CommitMoneyRes> res = JsonObjResponse.newInstance(CommitMoneyRes.class, response);
                            showToast("提现成功");
                            // Posted before finish() so that subscribers are notified while this
                            // screen is still closing.
                            EventBus.getDefault().post(new MessageEvent(0));
                            finish();
                        } else if (response.isFail()) {
                            showToast(response.msg);
                        }

                        // After a success this still runs following finish(), closing the dialog
                        // of the finishing activity.
                        loadingDialog.dismiss();
                        confirm.setClickable(true);
                    }
                }
            }

        });

    }
}
