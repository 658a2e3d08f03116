/*
 * Builds one greenDAO session over a database for the NotificationInfo and UserInfo entities. The
 * constructor clones each DAO's config from the shared map, so the identity scope set up here is
 * not shared with other sessions built from the same map. It then creates both DAOs against this
 * session and registers them by entity class. clear() empties both identity caches, so later reads
 * go back to the database.
 */
package com.dorrivan.dybr.greendao;

import com.dorrivan.dybr.bean.NotificationInfo;
import com.dorrivan.dybr.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final NotificationInfoDao notificationInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?
            >>, DaoConfig> daoConfigMap) {
        super(db);

        // Throws if the map has no entry for this DAO class.
        notificationInfoDaoConfig = daoConfigMap.get(NotificationInfoDao.class).clone();
        notificationInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        notificationInfoDao = new NotificationInfoDao(notificationInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        registerDao(NotificationInfo.class, notificationInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public void clear() {
        notificationInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public NotificationInfoDao getNotificationInfoDao() {
        return notificationInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
