/*
 * Supplies ZenveVioBaseRequest with the call for a password reset. initCall hands the caller's
 * params map unchanged to the mobile API service's forgetPassword.
 */
package com.zenvevio.course.am.login.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.login.bean.ForgetPasswordBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sets a new password with the SMS code (api/user/forgetPassword: mobile, validateCode,
 * newPassword RSA-encrypted).
 */
public class ForgetPasswordRequest extends ZenveVioBaseRequest<ForgetPasswordBean, ForgetPasswordResponseListener, String> {

    public ForgetPasswordRequest(ForgetPasswordResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<ForgetPasswordBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .forgetPassword(params);
    }
}
