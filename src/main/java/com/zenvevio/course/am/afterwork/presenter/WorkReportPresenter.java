package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads a homework report (params: homeworkId).
 */
public interface WorkReportPresenter {
    void getData(Context context, HashMap<String, Object> params);
}
