package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

/**
 * The homework wrong-question book: getData (api/homework/wrongIndex) and the knowledge points of a subject
 * (api/homework/findKnowledgeList).
 */
public interface WrongModel extends CommonModel {
    void wrongKonwledges(Context context, HashMap<String, Object> params, CallBackDataListener listener);
}
