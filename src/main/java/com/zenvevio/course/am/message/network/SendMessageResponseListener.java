/*
 * Binds the base listener to SendMessageBean answers carrying String data, adding only the
 * constructor that passes the context up.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.message.bean.SendMessageBean;

/**
 * Listener of SendMessageRequest.
 */
public class SendMessageResponseListener extends ZenveVioBaseResponseListener<SendMessageBean, String> {
    public SendMessageResponseListener(Context context) {
        super(context);
    }
}
