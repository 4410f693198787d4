/*
 * Contract for the points-mall calls. Each method takes a Context and a map of request parameters
 * and answers through a listener instead of a return value, so results come later. pointDetail,
 * purseCheck and purse share ProductDetailListener, which has separate callbacks for detail, check
 * and purchase outcomes.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.ProductDetailListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductListListener;
import com.zenvevio.course.am.pointsmall.model.listener.ProductOrderListener;

import java.util.HashMap;

/**
 * The points mall: product pages, a product's detail, the check before redeeming, redeeming, and
 * the student's mall orders.
 */
public interface ProductModel {
    void productList(Context context, HashMap<String, Object> hashMap, ProductListListener listener);

    void pointDetail(Context context, HashMap<String, Object> hashMap, ProductDetailListener listener);

    void purseCheck(Context context, HashMap<String, Object> hashMap, ProductDetailListener listener);

    void purse(Context context, HashMap<String, Object> hashMap, ProductDetailListener listener);

    void orderList(Context context, HashMap<String, Object> hashMap, ProductOrderListener listener);
}
