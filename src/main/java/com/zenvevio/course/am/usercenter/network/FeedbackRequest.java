package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.FeedbackBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sends a feedback text (api/clientComment/saveStudentComment: authorName, authorMobile, clientContent).
 */
public class FeedbackRequest extends ZenveVioBaseRequest<FeedbackBean, FeedbackResponseListener, String> {

    public FeedbackRequest(FeedbackResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<FeedbackBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .feedback(params);
    }
}
