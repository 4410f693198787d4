package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Contract a view calls to start a request, passing a Context and params map.
 */
public interface HomeWorkPresenter {
    public void getData(Context context, HashMap<String, Object> params);
}
