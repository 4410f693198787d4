/*
 * Declares the registration requests: sending the SMS code, registering, fetching grades and
 * completing the profile, each answering through its own listener.
 */
package com.zenvevio.course.am.register.model;

import android.content.Context;

/**
 * 注册 model
 */
public interface RegisterModel {
    void checkMobile(Context mContext, String mobile, OnCheckMobileListener listener);

    void checkRegister(Context mContext, String mobile, String vcode, String password, String name, String sno, OnCheckRegisterListener listener);

    void getGrade(Context mContext, OnGetGradeListener listener);

    void perfectInfo(Context mContext, String name, String sno, String schoolId, String area, OnPerfectListener listener);
}
