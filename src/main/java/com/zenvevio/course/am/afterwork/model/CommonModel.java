package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

/**
 * A model that fetches one kind of data with the given request parameters and reports it to the
 * listener.
 */
public interface CommonModel {
    void getData(Context context, HashMap<String, Object> params, CallBackDataListener listener);
}
