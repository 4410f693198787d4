/*
 * Actions of the product detail screen: load the detail, check before buying, then buy, each with
 * a parameter map.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ProductDetailPresenter {
    void pointDetail(Context context, HashMap<String, Object> body);

    void purseCheck(Context context, HashMap<String, Object> body);

    void purse(Context context, HashMap<String, Object> body);
}
