/*
 * Binds the base listener to MyMessageBean answers whose data is a MyMessageDataBean, adding only
 * the constructor that passes the context up.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.message.bean.MyMessageBean;
import com.zenvevio.course.am.message.bean.MyMessageDataBean;

/**
 * Listener of MyMessageRequest.
 */
public class MyMessageResponseListener extends ZenveVioBaseResponseListener<MyMessageBean, MyMessageDataBean> {
    public MyMessageResponseListener(Context context) {
        super(context);
    }
}
