/*
 * Gives the base request, through initCall, a Retrofit call to sendMessage on the mobile API
 * service. The answer's data arrives as a plain String at a SendMessageResponseListener.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.message.bean.SendMessageBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sends a message to a teacher (api/message/send: userId, message).
 */
public class SendMessageRequest extends ZenveVioBaseRequest<SendMessageBean, SendMessageResponseListener, String> {

    public SendMessageRequest(SendMessageResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<SendMessageBean> initCall(Map<String, Object> params) {
        // userId and message must already be in params; nothing here adds or checks them.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .sendMessage(params);
    }
}
