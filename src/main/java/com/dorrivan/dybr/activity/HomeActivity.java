/*
 * Hosts the app's three-tab main screen, swapping a home, order and profile fragment inside one
 * container as the bottom tabs are clicked and adjusting the title bar to match. On start it
 * checks for an app update, asks for push and storage permissions, and shows an unread-message dot
 * and an unfinished-work badge. It subscribes to EventBus: a type-0 MessageEvent re-runs the login
 * with the saved credentials, and a type-1 event starts or stops SendLocalService. The permission
 * callbacks re-enter the methods that asked, so the update prompt and push setup run again once
 * access is granted.
 */
package com.dorrivan.dybr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.bean.UnFinishWorkInfo;
import com.dorrivan.dybr.bean.UserEvent;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.bean.request.AppupdataReq;
import com.dorrivan.dybr.bean.request.LoginReq;
import com.dorrivan.dybr.bean.response.AppupdataRes;
import com.dorrivan.dybr.bean.response.LoginRes;
import com.dorrivan.dybr.config.Config;
import com.dorrivan.dybr.fragment.HomeFragment;
import com.dorrivan.dybr.fragment.MineFragment;
import com.dorrivan.dybr.fragment.MyOrderFragment;
import com.dorrivan.dybr.greendao.BaseDao;
import com.dorrivan.dybr.service.SendLocalService;
import com.dorrivan.dybr.views.ScrollTextView;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;
import com.zhy.zhylib.utils.DesUtils;
import com.zhy.zhylib.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import util.UpdateAppUtils;

public class HomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.title)
    ScrollTextView title;
    @BindView(R.id.leftImage)
    ImageView leftImage;
    @BindView(R.id.leftImageLinear)
    LinearLayout leftImageLinear;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImageLinear)
    FrameLayout rightImageLinear;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.billLinear)
    LinearLayout billLinear;
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.unReadMsgView)
    View unReadMsgView;
    @BindView(R.id.unFinishWorkCount)
    TextView unFinishWorkCount;
    @BindView(R.id.mineLinear)
    LinearLayout mineLinear;
    /**
     * Indexes 0, 1 and 2 are the tab numbers, which are also the fragment tags used with the
     * FragmentManager.
     */
    private List<Fragment> fragList;
    private FragmentManager fragmentManager;
    /**
     * Index of the tab whose fragment is showing; it starts at 0 because init() puts fragment 0 in
     * the container.
     */
    private int selectState = 0;
    /**
     * True for the three seconds after the first back press; a second press in that window lets
     * the activity close.
     */
    private Boolean isExit = false;

    private MineFragment mineFragment;

    /**
     * Count of ongoing work taken from the stored user at start-up; above zero starts the location
     * service.
     */
    private int sendLocalCode = 0;
    /**
     * Kept as a field so upDateApp() can show the dialog again after the storage permission is
     * granted.
     */
    private AppupdataRes appUpdataRes;


    /**
     * Only message 0 is handled: onBackPressed() sends it with a 3000 ms delay to clear the exit
     * flag.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views must be bound before init() sets the title and tab state on them.
        ButterKnife.bind(this);
        // init() registers this activity with EventBus, so it must run before initSendLocal()
        // posts its event, or the event would find no subscriber here.
        init();
        setListener();
        initSendLocal();
        //检查更新
        checkAppUpdate();
        //权限
        initJpush();
        isHasUnReadMsg();
    }

    private void init() {
        title.setText("抢单");
        leftImageLinear.setVisibility(View.INVISIBLE);
        fragList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        mineFragment = new MineFragment();
        fragList.add(new HomeFragment());
        fragList.add(new MyOrderFragment());
        fragList.add(mineFragment);
        // Only fragment 0 is placed at start, under tag "0"; initViewpager() adds fragments 1 and
        // 2 the first time their tab is chosen.
        fragmentManager.beginTransaction().replace(R.id.frameLayout, fragList.get(0), "0").commit();
        billLinear.setSelected(true);
        // Paired with the unregister in onDestroy().
        EventBus.getDefault().register(this);
    }

    private void initSendLocal() {
        // For example, an ongoing value of 2 posts MessageEvent(1, 1), which the MessageEvent
        // handler below turns into a start of SendLocalService; 0 posts nothing.
        sendLocalCode = MyApplication.getUserInfo().getOngoing();
        if (sendLocalCode > 0) {
            EventBus.getDefault().post(new MessageEvent(1, 1));
        }
    }

    /**
     * 极光 初始化
     */
    private void initJpush() {
        // If the permission is missing, a grant later reaches onPermissionsGranted() with
        // Config.JPUSH, which calls this method again and then takes the init branch.
        if (EasyPermissions.hasPermissions(mContext, Config.jpushPermission)) {
            JPushInterface.init(MyApplication.getAppContext());
        } else {
            EasyPermissions.requestPermissions(mActivity, "需要推送权限", Config.JPUSH, Config.jpushPermission);
        }
    }

    private void setListener() {
    }

    /**
     * Shows fragment tag and hides the current one, adding the fragment first if the manager has
     * no fragment with that tag. Clicking the tab that is already showing leaves the screen as it
     * is. For example, going from tab 0 to tab 1 the first time adds fragment 1, then shows 1,
     * hides 0, and sets selectState to 1.
     */
    private void initViewpager(int tag) {
        Fragment frag = fragmentManager.findFragmentByTag(tag + "");
        if (frag == null) {
            fragmentManager.beginTransaction().add(R.id.frameLayout, fragList.get(tag), tag + "").commit();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (selectState != tag) {
            fragmentTransaction.show(fragList.get(tag));
            fragmentTransaction.hide(fragList.get(selectState));
            fragmentTransaction.commit();
            selectState = tag;
        }
    }

    /**
     * When selecting, first calls itself with the current selectState and false to unhighlight the
     * old tab, then highlights the new one; the new tab's case runs last, so its right-side view
     * visibility wins. Callers run this before initViewpager(), since selectState must still name
     * the old tab here. For example, from tab 0 to tab 1: billLinear is unselected, then
     * orderLinear is selected, rightText goes GONE and the message icon becomes visible.
     */
    private void setSelectState(int state, boolean isSelect) {
        if (isSelect) {
            setSelectState(selectState, false);
        }
        switch (state) {
            case 0:
                billLinear.setSelected(isSelect);
                rightText.setVisibility(View.INVISIBLE);
                rightImageLinear.setVisibility(View.GONE);
                break;
            // Only the order tab shows the message icon in the title bar.
            case 1:
                orderLinear.setSelected(isSelect);
                rightText.setVisibility(View.GONE);
                rightImageLinear.setVisibility(View.VISIBLE);
                break;
            case 2:
                mineLinear.setSelected(isSelect);
                rightText.setVisibility(View.INVISIBLE);
                rightImageLinear.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.rightText, R.id.rightImageLinear, R.id.billLinear, R.id.orderLinear, R.id.mineLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightText:
                break;
            // The message icon opens the message list.
            case R.id.rightImageLinear:
                Intent intent = new Intent(mActivity, MessageActivity.class);
                startActivity(intent);
                break;
            // Because default sits just above the bill case and has no break, any other id falls
            // through and acts like the bill tab.
            default:
            case R.id.billLinear:
                setSelectState(0, true);
                initViewpager(0);
                title.setText("抢单");
                break;
            case R.id.orderLinear:
                setSelectState(1, true);
                initViewpager(1);
                title.setText("订单");
                break;
            case R.id.mineLinear:
                setSelectState(2, true);
                initViewpager(2);
                title.setText("我的");
                break;
        }
    }

    /**
     * Runs on the main thread. Type 0 refreshes the user by logging in again; type 1 starts
     * SendLocalService when the code is positive and stops it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 0:
                getUserDdate();
                break;
            case 1:
                if (messageEvent.getCode() > 0) {
                    Intent intent = new Intent(this, SendLocalService.class);
                    startService(intent);
                } else {
                    Intent intent = new Intent(this, SendLocalService.class);
                    stopService(intent);
                }
                break;
        }

    }

    /**
     * Re-runs login with the phone number and password kept in the "LOGIN" preferences. The stored
     * password is DES-decrypted with the last eight characters of the current token as key; for a
     * 40-character token that is substring(32, 40). A token shorter than eight characters makes
     * substring throw, which the catch below reports without sending a request.
     */
    private void getUserDdate() {
        String userName = PreferenceUtils.getInstance().getString(mContext, "LOGIN", "LOGIN_NAME", "");
        String password = PreferenceUtils.getInstance().getString(mContext, "LOGIN", "LOGIN_PASS", "");
        try {
            String token = MyApplication.getUserInfo().getToken();
            String desPassword = DesUtils.decryptDES(password, token.substring(token.length() - 8, token.length()));
            LoginReq loginReq = new LoginReq();
            loginReq.mobile = userName;
            loginReq.password = desPassword;
            OkHttpUtil okHttpUtil = new OkHttpUtil();
            okHttpUtil.doPost(loginReq, new OkHttpCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (isFinishing()) {
                    }
                }

                @Override
                public void onResponse(JsonStrResponse response, int id) {
                    // The reply is used only if the activity is still alive and the response
                    // reports success with data.
                    if (!isFinishing() && response != null && response.isSuccess() && response.data != null) {
                        saveUser(response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh UserInfo from the login reply with local id 0L and makes it the application's
     * current user. It then posts a type-1 MessageEvent whose code, 1 or 0, starts or stops the
     * location service according to the new ongoing count. Last it posts a UserEvent carrying the
     * new user. Any exception while parsing or copying is printed, and then no event is posted.
     */
    private void saveUser(JsonStrResponse response) {
        try {
            JsonObjResponse<LoginRes> res = JsonObjResponse.newInstance(LoginRes.class, response);
            UserInfo userInfo = new UserInfo();
            userInfo.setId(0L);
            userInfo.setUid(res.jsonObj.getId());
            userInfo.setAvatar(res.jsonObj.getAvatar());
            userInfo.setEmail(res.jsonObj.getEmail());
            userInfo.setMobile(res.jsonObj.getMobile());
            userInfo.setOngoing(res.jsonObj.getOngoing());
            userInfo.setCreated_at(res.jsonObj.getCreated_at());
            userInfo.setParent_id(res.jsonObj.getParent_id());
            userInfo.setParent_node(res.jsonObj.getParent_node());
            userInfo.setUsername(res.jsonObj.getUsername());
            userInfo.setUsercode(res.jsonObj.getUsercode());
            userInfo.setStatus(res.jsonObj.getStatus());
            userInfo.setUpdated_at(res.jsonObj.getUpdated_at());
            userInfo.setToken(res.jsonObj.getAccess_token());
            userInfo.setAuth_check(res.jsonObj.getAuth_check());
            userInfo.setAvailable_amount(res.jsonObj.getAvailable_amount());
            userInfo.setFreeze_amount(res.jsonObj.getFreeze_amount());
            MyApplication.setUser(userInfo);
            if (userInfo.getOngoing() > 0) {
                EventBus.getDefault().post(new MessageEvent(1, 1));
            } else {
                EventBus.getDefault().post(new MessageEvent(1, 0));
            }
            EventBus.getDefault().post(new UserEvent(userInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered first so no EventBus delivery reaches an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取更新
     */
    private void checkAppUpdate() {
        // Asks the server for the latest version info; on a successful reply the result is stored
        // in appUpdataRes and upDateApp() decides whether to prompt.
        final AppupdataReq appupdataReq = new AppupdataReq();
        OkHttpUtil okHttpUtil = new OkHttpUtil();
        okHttpUtil.doGet(appupdataReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isFinishing()) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if (!isFinishing() && response != null && response.isSuccess() && response.data != null) {
                    JsonObjResponse<AppupdataRes> res = JsonObjResponse.newInstance(AppupdataRes.class, response);
                    appUpdataRes = res.jsonObj;
                    upDateApp();
                }
            }
        });
    }

    private void setUpdataDialog(AppupdataRes appUpdataRes) {
        // Nothing is shown unless the reply includes an APK path. The server version code and that
        // path go to UpdateAppUtils, which builds and starts the update prompt.
        if (appUpdataRes != null && appUpdataRes.getAnd_runner() != null) {
            UpdateAppUtils
                    .from(this)
                    .serverVersionCode(appUpdataRes.getAnd_runner_ver())
                    .serverVersionName("示例应用")
                    .apkPath(appUpdataRes.getAnd_runner())
                    .update();
        }
    }

    /**
     * 更新
     */
    private void upDateApp() {
        // The dialog needs storage access and a version reply; otherwise the permission is
        // requested, and a grant comes back through onPermissionsGranted() to this method.
        if (EasyPermissions.hasPermissions(mContext, Config.readAndWritePermission) && appUpdataRes != null) {
            setUpdataDialog(appUpdataRes);
        } else {
            EasyPermissions.requestPermissions(mActivity, "需要读写权限", Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE, Config.readAndWritePermission);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the profile fragment; the field holds the same instance that sits
        // in fragList, so the results reach the fragment that is on screen.
        mineFragment.dataResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A first press only arms the exit flag and shows a hint; a second press within 3000 ms,
        // before the handler clears the flag, runs the normal back behaviour.
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }

    // ******************************************权限 start********************************************//

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted() or
        // onPermissionsDenied() on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Each request code resumes the step that asked for it: storage goes back to the update
        // check, push goes back to the JPush setup.
        if (requestCode == Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            upDateApp();
        } else if (requestCode == Config.JPUSH) {
            initJpush();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial only shows a toast; the update prompt or push setup is not tried again until
        // the next request.
        if (requestCode == Config.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            showToast("获取读写权限失败...");
        } else if (requestCode == Config.JPUSH) {
            showToast("获取推送权限失败...");
        }
    }

    // ******************************************权限 end********************************************//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(NotificationInfo notificationInfo) {
        // A new notification may change the unread state, so the unread-message dot is checked
        // again.
        isHasUnReadMsg();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JpushEvent(UnFinishWorkInfo unFinishWorkInfo) {
        // Shows the badge only for a positive count; for example, 3 shows "3", and 0 hides the
        // badge.
        unFinishWorkCount.setVisibility(unFinishWorkInfo.getCount() > 0 ? View.VISIBLE : View.GONE);
        unFinishWorkCount.setText(unFinishWorkInfo.getCount() + "");
    }

    /**
     * Looks up unread notifications (isRead equal to "0") on a background thread, then sets the
     * unread-message dot on the UI thread. A null or empty result hides the dot. The view is not
     * touched if the activity is finishing by the time the query returns.
     */
    private void isHasUnReadMsg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<NotificationInfo> notificationInfoList = BaseDao.getInstance().QueryObject(NotificationInfo.class, "where isRead=?", "0");
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (notificationInfoList == null || notificationInfoList.size() == 0) {
                                unReadMsgView.setVisibility(View.GONE);
                            } else {
                                unReadMsgView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
