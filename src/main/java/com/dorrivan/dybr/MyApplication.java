package com.dorrivan.dybr;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.dorrivan.dybr.bean.UserInfo;
import com.dorrivan.dybr.greendao.GreenDaoManager;

/**
 * The application: keeps the context, opens the database and starts the Baidu map SDK.
 * The signed-in user is the UserInfo row with id 0, read from the database each time.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        GreenDaoManager.init();
        SDKInitializer.initialize(this);
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * The stored user, or null when nobody has signed in.
     */
    public static UserInfo getUserInfo() {
        return GreenDaoManager.getInstance().getSession().getUserInfoDao().load(0L);
    }

    public static void setUser(UserInfo user) {
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
    }
}
