package com.zenvevio.course.am.order.bean;

/**
 * data of api/payment/coupon: the amount taken off, the price to pay with the coupon and a note.
 */
public class CouponDataBean {
    private double discount;
    private double discountPrice;
    private String discountMsg;

    public double getDiscount() {
        return discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }
}
