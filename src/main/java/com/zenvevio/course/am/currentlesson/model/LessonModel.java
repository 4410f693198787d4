/*
 * Declares the network operations behind the current-lesson screen; each takes a Context and
 * reports its result asynchronously through the listener passed in instead of returning a value.
 */
package com.zenvevio.course.am.currentlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;

import java.util.HashMap;

public interface LessonModel {
    void loadData(Context context, String lessonUid, String lessonType, String userUid, OnLoadListener listener);
    void addEvaluate(Context context, String lessonUid, String userUid, JsonArray evaluates, String teacherUid, String remark, OnLoadListener listener);
    void getCoursesType(Context mContext, HashMap<String, Object> options, OnLoadListener listener);
    void canShowFrm(Context mContext, HashMap<String, Object> options, OnEvaluateListener listener);
}
