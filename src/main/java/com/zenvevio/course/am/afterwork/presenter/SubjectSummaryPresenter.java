/*
 * Contract a view calls to start a request, passing a Context and a params map.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface SubjectSummaryPresenter {
    public void getData(Context context, HashMap<String, Object> params);
}
