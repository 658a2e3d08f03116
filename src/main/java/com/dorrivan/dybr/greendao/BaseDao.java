package com.dorrivan.dybr.greendao;

import java.util.List;

/**
 * Stores and reads any entity of the session GreenDaoManager holds (the same one MessageActivity
 * queries).
 */
public class BaseDao {

    private static BaseDao instance = new BaseDao();

    private BaseDao() {
    }

    public static BaseDao getInstance() {
        return instance;
    }

    public void insertOrReplace(Object object) {
        GreenDaoManager.getInstance().getSession().insertOrReplace(object);
    }

    /**
     * Updates the row with the object's key.
     */
    public void updateObject(Object object) {
        GreenDaoManager.getInstance().getSession().update(object);
    }

    /**
     * Runs "SELECT ... FROM table T " + where, with args bound to its "?". Returns null on
     * failure: HomeActivity calls it on a bare Thread.
     */
    public <T> List<T> QueryObject(Class<T> cls, String where, String... args) {
        try {
            return GreenDaoManager.getInstance().getSession().queryRaw(cls, where, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
