package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * The homework wrong-question book: getData loads totals, filter options and subjects; getKnowledges loads one
 * page of a subject's knowledge points.
 */
public interface WrongPresenter {
    void getData(Context context, HashMap<String, Object> params);

    void getKnowledges(Context context, HashMap<String, Object> params);
}
