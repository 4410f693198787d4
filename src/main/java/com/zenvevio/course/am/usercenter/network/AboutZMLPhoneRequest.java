package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneBean;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * The service line for the About screen (api/content/info: version).
 */
public class AboutZMLPhoneRequest extends ZenveVioBaseRequest<AboutZMLPhoneBean, AboutZMLPhoneResponseListener, AboutZMLPhoneDataBean> {

    public AboutZMLPhoneRequest(AboutZMLPhoneResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<AboutZMLPhoneBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getAboutZMLPhone(params);
    }
}
