package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.db.bean.UserCenterBean;

/**
 * Results of the user-centre summary and of log-out.
 */
public interface UserCenterView {
    void UserCenterSuccess(UserCenterBean userCenterBean);

    void UserCenterFail(String errorMessage);

    void logoutSuccess();

    void logoutFail(String errorMessage);
}
