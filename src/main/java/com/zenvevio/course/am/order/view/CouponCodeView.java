package com.zenvevio.course.am.order.view;

import com.zenvevio.course.am.order.bean.CouponDataBean;

/**
 * The coupon code screen: the coupon was accepted, or the server's reason it was not.
 */
public interface CouponCodeView {
    void showSuccess(CouponDataBean bean);

    void showFail(String msg);
}
