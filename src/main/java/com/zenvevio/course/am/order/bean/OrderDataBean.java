package com.zenvevio.course.am.order.bean;

/**
 * data of api/payment/createOrder: the new order's number, the price to pay and the pay methods it
 * allows. OrderConfirmActivity reads orderNo and price directly.
 */
public class OrderDataBean {
    public String orderNo;
    public String price;
    private PayTypeBean payType;

    public PayTypeBean getPayType() {
        return payType;
    }

    public static class PayTypeBean {
        private boolean aliPay;
        private boolean jdBaiTiao;

        public boolean isAliPay() {
            return aliPay;
        }

        public boolean isJdBaiTiao() {
            return jdBaiTiao;
        }
    }
}
