package com.zenvevio.course.am.pay.alipay.bean;

/**
 * data of api/alipay/getPayInfo: the signed order text that Alipay's PayTask takes.
 */
public class AliPayBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
