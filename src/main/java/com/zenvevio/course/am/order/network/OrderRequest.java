/*
 * Gives the base request, through initCall, a Retrofit call to createOrder on the mobile API
 * service. The new order's OrderDataBean reaches an OrderResponseListener.
 */
package com.zenvevio.course.am.order.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.order.bean.OrderBean;
import com.zenvevio.course.am.order.bean.OrderDataBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * Creates an order for a package (api/payment/createOrder: productId, couponCode, parentName,
 * parentMobile, addr).
 */
public class OrderRequest extends ZenveVioBaseRequest<OrderBean, OrderResponseListener, OrderDataBean> {

    public OrderRequest(OrderResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<OrderBean> initCall(Map<String, Object> params) {
        // The map goes out unchanged, so the caller must already have put productId and the other
        // order fields in it.
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .createOrder(params);
    }
}
