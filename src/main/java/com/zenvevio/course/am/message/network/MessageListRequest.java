/*
 * Supplies ZenveVioBaseRequest with the call for one page of a conversation. initCall passes the
 * caller's params map unchanged to the mobile API service's messageList.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.message.bean.MessageListBean;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * A page of one conversation (api/message/list: fromId, msgType, pageNo, pageSize).
 */
public class MessageListRequest extends ZenveVioBaseRequest<MessageListBean, MessageListResponseListener, MessageListDataBean> {

    public MessageListRequest(MessageListResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<MessageListBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .messageList(params);
    }
}
