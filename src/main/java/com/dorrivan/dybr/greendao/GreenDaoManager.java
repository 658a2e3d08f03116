package com.dorrivan.dybr.greendao;

import com.dorrivan.dybr.MyApplication;

/**
 * Holds the one DaoSession of the app, on the database "dybr.db". MyApplication.onCreate calls
 * init() once per process start, so getInstance() is ready for every screen.
 */
public class GreenDaoManager {

    private static GreenDaoManager instance;

    private DaoSession session;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getAppContext(), "dybr.db");
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Opens the database. Needs MyApplication.getAppContext().
     */
    public static void init() {
        instance = new GreenDaoManager();
    }

    public static GreenDaoManager getInstance() {
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
