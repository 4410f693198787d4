/*
 * Callbacks for loading the user center and logging out. Success passes the loaded bean, and
 * failures pass an error message.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.db.bean.UserCenterBean;

public interface UserCenterListener {
    void UserCenterSuccess(UserCenterBean basicileResponse);
    void UserCenterFail(String errmsg);

    void logoutSuccess();
    void logoutFail(String errmsg);

}
