package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Contract a view calls to start a request with a params map it builds itself.
 */
public interface AnswerOverviewPresenter {
    public void getData(Context context, HashMap<String, Object> params);
}
