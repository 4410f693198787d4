package com.zenvevio.course.am.order.presenter;

import java.util.HashMap;

public interface CouponCodePresenter {
    /**
     * Checks a coupon code for a package (couponCode, productId).
     */
    void coupon(HashMap<String, Object> params);
}
