/*
 * Fixes the base listener's types to ForgetPasswordBean and its String data; the constructor only
 * passes the context on.
 */
package com.zenvevio.course.am.login.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.login.bean.ForgetPasswordBean;

/**
 * Listener of ForgetPasswordRequest.
 */
public class ForgetPasswordResponseListener extends ZenveVioBaseResponseListener<ForgetPasswordBean, String> {
    public ForgetPasswordResponseListener(Context context) {
        super(context);
    }
}
