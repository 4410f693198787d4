/*
 * Fixes the base listener's types to MessageListBean and its MessageListDataBean page; the
 * constructor only passes the context on.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.message.bean.MessageListBean;
import com.zenvevio.course.am.message.bean.MessageListDataBean;

/**
 * Listener of MessageListRequest.
 */
public class MessageListResponseListener extends ZenveVioBaseResponseListener<MessageListBean, MessageListDataBean> {
    public MessageListResponseListener(Context context) {
        super(context);
    }
}
