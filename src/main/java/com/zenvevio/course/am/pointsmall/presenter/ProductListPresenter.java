package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ProductListPresenter {
    /**
     * One page of a gift group (giftGroup, pageSize, pageNo).
     */
    void productList(Context context, HashMap<String, Object> body);
}
