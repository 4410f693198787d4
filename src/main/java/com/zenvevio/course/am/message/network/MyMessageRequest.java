/*
 * Gives the base request, through initCall, a Retrofit call to getMyMessage on the mobile API
 * service. The answer's data reaches a MyMessageResponseListener as a MyMessageDataBean.
 */
package com.zenvevio.course.am.message.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.message.bean.MyMessageBean;
import com.zenvevio.course.am.message.bean.MyMessageDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * The student's conversations (api/message/my: pageNo, pageSize).
 */
public class MyMessageRequest extends ZenveVioBaseRequest<MyMessageBean, MyMessageResponseListener, MyMessageDataBean> {

    public MyMessageRequest(MyMessageResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<MyMessageBean> initCall(Map<String, Object> params) {
        // The caller's params map is passed on as given, so pageNo and pageSize must already be in
        // it.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getMyMessage(params);
    }
}
