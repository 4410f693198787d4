package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sets the parent's phone (api/student/updateparentmobile: parentMobile).
 */
public class UpdateMobileRequest extends ZenveVioBaseRequest<UpdateParentMobileBean, UpdateMobileResponseListener, String> {

    public UpdateMobileRequest(UpdateMobileResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<UpdateParentMobileBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .updateParentMobile(params);
    }
}
