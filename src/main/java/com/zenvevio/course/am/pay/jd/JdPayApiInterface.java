package com.zenvevio.course.am.pay.jd;

import com.zenvevio.course.am.pay.jd.bean.JdPayBean;
import com.zenvevio.lib.common.basecomponents.BaseBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * JD Pay (京东白条) pay info of an order, the sibling of api/alipay/getPayInfo and
 * api/tenpay/getPayInfo (orderType, tradeNo).
 */
public interface JdPayApiInterface {
    @POST("api/jdpay/getPayInfo")
    @FormUrlEncoded
    Observable<BaseBean<JdPayBean>> getJdPayOrderInfo(@FieldMap Map<String, Object> params);
}
