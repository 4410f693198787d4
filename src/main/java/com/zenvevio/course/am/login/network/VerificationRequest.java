/*
 * Supplies ZenveVioBaseRequest with the call that asks for an SMS code, using the listener given
 * to the constructor.
 */
package com.zenvevio.course.am.login.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.login.bean.VerificationCode;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sends the SMS code for a forgotten password (api/user/validateCode, param mobile).
 */
public class VerificationRequest extends ZenveVioBaseRequest<VerificationCode, VerificationCodeResponseListener, String> {

    public VerificationRequest(VerificationCodeResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<VerificationCode> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .SendVerificationCode(params);
    }
}
