package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface MyOrderPresenter {
    /**
     * One page of the mall orders (pageNo, pageSize).
     */
    void orderList(Context context, HashMap<String, Object> body);
}
