package com.zenvevio.course.am.pay.weixin.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.pay.weixin.bean.WeixinPayOrderInfoBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

/**
 * WeChat pay info of an order (api/tenpay/getPayInfo: orderType, tradeNo).
 */
public class WeixinPayRequest extends ZenveVioBaseRequest<WeixinPayOrderInfoBean, WeixinPayResponseListener, WeixinPayOrderInfoBean.DataBean> {

    public WeixinPayRequest(WeixinPayResponseListener responseListener, Context context) {
        super(responseListener, context);
    }

    @Override
    protected Call<WeixinPayOrderInfoBean> initCall(Map<String, Object> params) {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getWeixinOrderInfo(params);
    }
}
