package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.RevisePasswordBean;

/**
 * Listener of RevisePasswordRequest.
 */
public class RevisePasswordResponseListener extends ZenveVioBaseResponseListener<RevisePasswordBean, String> {
    public RevisePasswordResponseListener(Context context) {
        super(context);
    }
}
