package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import java.util.HashMap;

public interface CustomerProblemDetailPresenter {
    /** params: id of the help item. */
    void getProblemDetail(Context mContext, HashMap<String, Object> param);
}
