/*
 * Shows the logged-in user's partner page. The name and avatar come from the application's stored
 * user info; the invitation counts and partner status are fetched with the user's token. onCreate
 * sets the layout, binds the views, builds the title and loading dialog, then starts the status
 * request. A click on applyForPartner sends a second request, and its reply redraws the same two
 * status views. Both replies map the is_agent value onto the applyForPartner and becomePartner
 * views in the same way, and each callback skips all view work once the activity is finishing.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.ApplyForPartnerReq;
import com.dorrivan.dybr.bean.request.FreePartnerReq;
import com.dorrivan.dybr.bean.response.ApplyForPartnerRes;
import com.dorrivan.dybr.bean.response.FreePartnerRes;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.TitleModule;
import com.squareup.picasso.Picasso;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

public class FreePartnerActivity extends BaseActivity {

    @BindView(R.id.inviteCustomNumber)
    TextView inviteCustomNumber;
    @BindView(R.id.inviteWorkerNumber)
    TextView inviteWorkerNumber;
    @BindView(R.id.keepTrying)
    TextView keepTrying;
    @BindView(R.id.applyForPartner)
    TextView applyForPartner;
    @BindView(R.id.becomePartner)
    TextView becomePartner;
    @BindView(R.id.howBecomePartner)
    TextView howBecomePartner;
    @BindView(R.id.userImage)
    CircleTextImageView userImage;
    @BindView(R.id.name)
    TextView name;
    private TitleModule titleModule;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setWindowImmersiveState(mActivity);
        setContentView(R.layout.activity_free_partner);
        // Binding must come before init, which writes to name and userImage.
        ButterKnife.bind(this);

        init();
        // Runs after init because the request shows the loadingDialog created there.
        getDate();
    }

    private void init() {
        titleModule = new TitleModule(mActivity, "自由合伙人");
        loadingDialog = new LoadingDialog(mActivity);
        // Falls back to the mobile number when the username is null or empty.
        name.setText(TextUtils.isEmpty(MyApplication.getUserInfo().getUsername()) ? MyApplication.getUserInfo().getMobile() : MyApplication.getUserInfo().getUsername());
        if (!TextUtils.isEmpty(MyApplication.getUserInfo().getAvatar())) {
            try {
                // The launcher icon is decoded only for its width and height, which size the
                // avatar to match the icon; both ints are read before the recycle below, so
                // freeing the bitmap does not affect the load.
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
                // The stored avatar value is appended as a path to a fixed image host; the
                // launcher icon shows while the image loads and if it fails.
                Picasso.with(mActivity).
                        load("http://img.partner-app.example" + MyApplication.getUserInfo().getAvatar())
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
    }

    @OnClick({R.id.applyForPartner, R.id.howBecomePartner})
    public void onClick(View view) {
        // Only the two ids in the annotation reach this method, so no default branch is needed.
        switch (view.getId()) {
            case R.id.applyForPartner:
                apply();
                break;
            case R.id.howBecomePartner:
                Intent intent = new Intent(mActivity, HowBecomePartnerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取身份信息
     */
    private void getDate() {
        loadingDialog.show();
        FreePartnerReq freePartnerReq = new FreePartnerReq();
        // The token is appended to the url of a freshly built request object, so it is added
        // exactly once per call.
        freePartnerReq.url += MyApplication.getUserInfo().getToken();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doGet(freePartnerReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Keeps a late reply from touching the views or dialog of an activity that is
                // closing.
                if (!isFinishing()) {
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
                        loadingDialog.dismiss();
                    } else {
                        // Only a successful reply with data updates the page; a reply that is
                        // neither success nor fail shows no message but still closes the dialog
                        // below.
                        if (response.isSuccess() && response.data != null) {
                            JsonObjResponse<FreePartnerRes> res = JsonObjResponse.newInstance(FreePartnerRes.class, response);
                            // Appending an empty string turns each count into text for display.
                            inviteCustomNumber.setText(res.jsonObj.getUser() + "");
                            inviteWorkerNumber.setText(res.jsonObj.getRunner() + "");
                            // With 0 or 10 the apply button is offered; with 1, 2 or 3 the status
                            // view shows instead, and 2 and 3 also set their own text. Any other
                            // value leaves both views as they were.
                            if (res.jsonObj.getIs_agent() == 0 || res.jsonObj.getIs_agent() == 10) {
                                becomePartner.setVisibility(View.GONE);
                                applyForPartner.setVisibility(View.VISIBLE);
                            } else {
                                if (res.jsonObj.getIs_agent() == 3) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                    becomePartner.setText("已冻结");
                                } else if (res.jsonObj.getIs_agent() == 2) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                    becomePartner.setText("待审核");
                                } else if (res.jsonObj.getIs_agent() == 1) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                }
                            }
                        } else if (response.isFail()) {
                            showToast(response.msg);
                        }
                        // Reached on every non-null reply, whether it is a success, a fail or
                        // neither.
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * 申请成为合伙人
     */
    private void apply() {
        loadingDialog.show();
        ApplyForPartnerReq applyForPartnerReq = new ApplyForPartnerReq();
        // As in getDate, the token goes onto a new request's url before sending.
        applyForPartnerReq.url += MyApplication.getUserInfo().getToken();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doGet(applyForPartnerReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    // A failed apply request only closes the dialog; unlike the status request, it
                    // shows no toast.
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing()) {
                    // Dismissed first, so every reply path, a null one included, closes the
                    // dialog.
                    loadingDialog.dismiss();
                    if (response != null) {
                        if (response.isSuccess() && response.data != null) {
                            JsonObjResponse<ApplyForPartnerRes> res = JsonObjResponse.newInstance(ApplyForPartnerRes.class, response);
                            // Applies the same status mapping as getDate to the status returned by
                            // the apply request, so the page updates without a refetch; the
                            // invitation counts are not refreshed.
                            if (res.jsonObj.getIs_agent() == 0 || res.jsonObj.getIs_agent() == 10) {
                                becomePartner.setVisibility(View.GONE);
                                applyForPartner.setVisibility(View.VISIBLE);
                            } else {
                                if (res.jsonObj.getIs_agent() == 3) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                    becomePartner.setText("已冻结");
                                } else if (res.jsonObj.getIs_agent() == 2) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                    becomePartner.setText("待审核");
                                } else if (res.jsonObj.getIs_agent() == 1) {
                                    becomePartner.setVisibility(View.VISIBLE);
                                    applyForPartner.setVisibility(View.GONE);
                                }
                            }
                            // Shown after any successful reply with data, whatever status it
                            // carries.
                            showToast("申请成功");
                        } else if (response.isFail()) {
                            showToast("申请失败");
                        }
                    }
                }
            }
        });
    }
}
