package com.zenvevio.course.am.usercenter.bean;

/**
 * data of api/payment/orderConfirm. OrderActivity reads the fields directly.
 */
public class PackageOrderDataBean {
    /** Text of the hours the package gives, e.g. "48课时". */
    public String totalInfo;
    public String grade;
    public double originPrice;
    public double money;
    public double unitPrice;
    public double giftMins;
    public int hours;
    public boolean enableCouponCode;
}
