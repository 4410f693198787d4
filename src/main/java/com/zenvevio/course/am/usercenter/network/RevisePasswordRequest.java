package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.RevisePasswordBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Changes the password with the current one (api/student/modifyPassword: mobile, oldPassword and newPassword RSA-encrypted).
 */
public class RevisePasswordRequest extends ZenveVioBaseRequest<RevisePasswordBean, RevisePasswordResponseListener, String> {

    public RevisePasswordRequest(RevisePasswordResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<RevisePasswordBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .revisePassword(params);
    }
}
