package com.zenvevio.course.am.login.model;

import com.zenvevio.lib.signal.bean.login.LoginBean;

/**
 * Result of a log-in request.
 */
public interface OnLoginListener {
    void onLoginSuccess(LoginBean result);

    /**
     * result: the message to show.
     */
    void onLoginFailure(String result);
}
