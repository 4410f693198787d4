package com.zenvevio.course.am.login.model;

import android.content.Context;

/**
 * 登陆 model
 */
public interface LoginModel {
    /**
     * Logs in (api/user/login) with the phone, the login time and RSA(login time + password).
     */
    void checkMobile(Context context, String mobile, String loginTime, String password, OnLoginListener listener);
}
