package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads one page of a subject's practice wrong-question knowledge points.
 */
public interface PracticeKnowledgePresenter {
    void getData(Context context, HashMap<String, Object> params);
}
