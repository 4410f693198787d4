/*
 * Keeps one logged-in user record. Both insert paths lead to primary key 1, so insertOrReplace
 * overwrites an earlier login instead of adding a row, and get reads that row back. The
 * login-response overload copies the server fields, parses the login time and stores the password
 * AES-encrypted. getSessionId and getUserId return an empty string when no row exists, and delete
 * clears the table.
 */
package com.zenvevio.course.am.db.helper;

import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBeanDao;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.lib.signal.bean.login.LoginBean;

public class UserInfoDaoHelper {
    public static UserInfoBeanDao getDaoSession() {
        return DaoManager.getDaoSession().getUserInfoBeanDao();
    }

    public static UserInfoBean get() {
        // unique() fits here because the fixed id 1 keeps at most one row in the table.
        return getDaoSession().queryBuilder().unique();
    }

    public static String getSessionId() {
        if(null != get()) {
            return get().getSessionId();
        }else{
            return "";
        }
    }

    public static String getUserId() {
        if(null != get()) {
            return get().getUserId();
        }else {
            return "";
        }
    }

    public static void insert(LoginBean.DataBean data, String loginTime, String password) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setHeadImage(data.getHeadImage());
        userInfoBean.setMobile(data.getMobile());
        userInfoBean.setRealName(data.getRealName());
        userInfoBean.setUserId(data.getUserid());
        userInfoBean.setSessionId(data.getSessionid());
        // loginTime must be a decimal number string; any other value throws NumberFormatException
        // before anything is stored.
        userInfoBean.setLoginTime(Long.parseLong(loginTime));
        userInfoBean.setGrade(data.getGrade());
        userInfoBean.setStuId(data.getStuId());
        userInfoBean.setAccessToken(data.getAccessToken());
        userInfoBean.setPassword(new String(AES.getEncryptStr(password)));
        insert(userInfoBean);
    }

    public static void insert(UserInfoBean data) {
        if (data != null) {
            data.setId(1L);
            getDaoSession().insertOrReplace(data);
        }
    }

    public static void update(UserInfoBean data) {
        if (data != null) {
            getDaoSession().update(data);
        }
    }

    public static void delete() {
        getDaoSession().deleteAll();
    }
}
