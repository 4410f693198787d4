package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Sets the student's school (api/student/updateschool: school).
 */
public class UpdateSchoolRequest extends ZenveVioBaseRequest<UpdateSchoolBean, UpdateSchoolResponseListener, String> {

    public UpdateSchoolRequest(UpdateSchoolResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<UpdateSchoolBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .updateSchool(params);
    }
}
