/*
 * Declares three asynchronous account-cancellation calls: send a code, cancel the account and
 * check payment. Each takes a parameter map and reports through a CallBackDataListener.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;

import java.util.HashMap;

public interface CancelUserModel {

    void cancelSendCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener);

    void cancelUser(Context context, HashMap<String, Object> params, final CallBackDataListener listener);

    void cancelIsPay(Context context, HashMap<String, Object> params, final CallBackDataListener listener);
}
