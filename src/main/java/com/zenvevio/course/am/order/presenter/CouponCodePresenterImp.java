/*
 * Keeps the context and view given at construction. On each coupon call it forwards the caller's
 * map to NetworkWrapperAppLib.coupon and maps the callbacks onto CouponCodeView.
 */
package com.zenvevio.course.am.order.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.order.bean.CouponDataBean;
import com.zenvevio.course.am.order.view.CouponCodeView;

import java.util.HashMap;

/**
 * Sends the code to api/payment/coupon; an accepted code reaches showSuccess, a refused one or a
 * network error reaches showFail with the message.
 */
public class CouponCodePresenterImp implements CouponCodePresenter {
    private final Context context;
    private final CouponCodeView view;

    public CouponCodePresenterImp(Context context, CouponCodeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void coupon(HashMap<String, Object> params) {
        // params are sent unchanged, so couponCode and productId must already be set.
        NetworkWrapperAppLib.coupon(context, params, new ApiCallBack<CouponDataBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String code, String error) {
                // Only the message reaches the view; the failure code is dropped.
                view.showFail(error);
            }

            @Override
            public void onSuccess(CouponDataBean data, String message) {
                // The CouponDataBean goes to the view as it was received; discount, discountPrice
                // and discountMsg are not read here.
                view.showSuccess(data);
            }
        });
    }
}
