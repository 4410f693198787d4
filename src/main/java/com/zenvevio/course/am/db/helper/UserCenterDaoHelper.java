/*
 * Reads and writes the user-center row for the user id that UserInfoDaoHelper reports; get returns
 * null when that id is null, and insert stamps the id before an insert-or-replace.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.db.bean.UserCenterBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserCenterDaoHelper {

    public static UserCenterBeanDao getDaoSession() {
        return DaoManager.getDaoSession().getUserCenterBeanDao();
    }

    public static UserCenterBean get() {
        QueryBuilder<UserCenterBean> qb = getDaoSession().queryBuilder();

        // getUserId returns an empty string when no user row exists, so this check only returns
        // null for a stored user whose id is null.
        if (UserInfoDaoHelper.getUserId() == null) return null;

        // unique() returns null when no row matches and throws when more than one row matches.
        return qb.where(UserCenterBeanDao.Properties.UserId.eq(UserInfoDaoHelper.getUserId())).unique();
    }

    public static void insert(UserCenterBean data) {
        if (data != null) {
            data.setUserId(UserInfoDaoHelper.getUserId());
            getDaoSession().insertOrReplace(data);
        }
    }
}
