/*
 * Implements the points-mall product operations: listing products, loading a product's detail, the
 * redeem check and submit steps, and listing orders. Each method hands the request map to the
 * matching NetworkWrapperAppLib call and maps the callback onto the listener passed in. The redeem
 * steps therefore report to the same ProductDetailListener as the detail load. Typed callbacks
 * pass ProductBean, ProductDetailBean or ProductOrderBean straight to the success method, while
 * the untyped redeem callbacks pass only the message or nothing. Every failure forwards only the
 * message, and onFinish is empty.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.model.ProductModel;
import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;

import java.util.HashMap;

public class ProductModelImp implements ProductModel {
    @Override
    public void productList(Context context, HashMap<String, Object> hashMap, final ProductListListener listener) {
        // Typed with ProductBean, whose nested ListBean items are what ProjectListHolder renders.
        NetworkWrapperAppLib.productList(context, hashMap, new ApiCallBack<ProductBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.productListFail(msg);
            }

            @Override
            public void onSuccess(ProductBean result, String msg) {
                listener.productListSuccess(result);
            }
        });
    }

    @Override
    public void pointDetail(Context context, HashMap<String, Object> hashMap, final ProductDetailListener listener) {
        NetworkWrapperAppLib.pointDetail(context, hashMap, new ApiCallBack<ProductDetailBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.detailFail(msg);
            }

            @Override
            public void onSuccess(ProductDetailBean result, String msg) {
                listener.detailSuccess(result);
            }
        });
    }

    @Override
    public void purseCheck(Context context, HashMap<String, Object> hashMap, final ProductDetailListener listener) {
        // EditAddressImp calls the same purseCheck and purse endpoints. Here the outcome goes to
        // the detail listener instead, so the redeem flow can run from the product detail as well.
        NetworkWrapperAppLib.purseCheck(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.purseFail(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // The check passes no data or message; reaching this branch alone counts as a
                // pass.
                listener.purseCheckSuccess();
            }
        });
    }

    @Override
    public void purse(Context context, HashMap<String, Object> hashMap, final ProductDetailListener listener) {
        NetworkWrapperAppLib.purse(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.purseFail(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                listener.purseSuccess(msg);
            }
        });
    }

    @Override
    public void orderList(Context context, HashMap<String, Object> hashMap, final ProductOrderListener listener) {
        // Orders are parsed into ProductOrderBean before reaching orderSuccess.
        NetworkWrapperAppLib.orderList(context, hashMap, new ApiCallBack<ProductOrderBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.orderFail(msg);
            }

            @Override
            public void onSuccess(ProductOrderBean result, String msg) {
                listener.orderSuccess(result);
            }
        });
    }
}
