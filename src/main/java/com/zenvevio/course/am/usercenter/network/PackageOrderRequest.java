package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.usercenter.bean.PackageOrderBean;
import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * The summary of a package before ordering (api/payment/orderConfirm: productId).
 */
public class PackageOrderRequest extends ZenveVioBaseRequest<PackageOrderBean, PackageOrderResponseListener, PackageOrderDataBean> {

    public PackageOrderRequest(PackageOrderResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<PackageOrderBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .packageOrder(params);
    }
}
