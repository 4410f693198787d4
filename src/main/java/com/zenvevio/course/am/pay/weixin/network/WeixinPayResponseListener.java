package com.zenvevio.course.am.pay.weixin.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.pay.weixin.bean.WeixinPayOrderInfoBean;

/**
 * Listener of WeixinPayRequest.
 */
public class WeixinPayResponseListener extends ZenveVioBaseResponseListener<WeixinPayOrderInfoBean, WeixinPayOrderInfoBean.DataBean> {
    public WeixinPayResponseListener(Context context) {
        super(context);
    }
}
