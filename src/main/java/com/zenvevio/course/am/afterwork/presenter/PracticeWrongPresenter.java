package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads the practice wrong-question book's totals, filter options and subjects.
 */
public interface PracticeWrongPresenter {
    void getData(Context context, HashMap<String, Object> params);
}
