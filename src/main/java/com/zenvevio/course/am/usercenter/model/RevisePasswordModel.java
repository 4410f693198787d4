/*
 * Declares the three password-reset steps: request a verification code, check it, and set the new
 * password. Each is an asynchronous call that takes a parameter map and reports to a
 * CallBackDataListener.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;

import java.util.HashMap;

public interface RevisePasswordModel {


    void validateCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener) ;

    void checkValidateCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener) ;

    void changePassword(Context context, HashMap<String, Object> params, final CallBackDataListener listener);

}
