package com.zenvevio.course.am.pay.jd.bean;

/**
 * data of api/jdpay/getPayInfo: what JD Pay's JDPayAuthor takes.
 */
public class JdPayBean {
    private String orderId;
    private String merchant;
    private String appId;
    private String signData;

    public String getOrderId() {
        return orderId;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignData() {
        return signData;
    }
}
