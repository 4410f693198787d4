/*
 * Network calls for a lesson's report by id and for its evaluation: querying it, loading it and
 * submitting labels as a JsonArray with a suggestion. Every call reports to the
 * LessonReportListener it is given.
 */
package com.zenvevio.course.am.reviewlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;

/**
 * Lesson report and lesson evaluation requests.
 */
public interface LessonReportModel {
    void getDetail(Context context, String id, LessonReportListener listener);

    void queryEvaluate(Context context, String classid, String userid, String lessonid, LessonReportListener listener);

    void showEvaluate(Context context, String classid, String userid, String subjectid, LessonReportListener listener);

    void submitEvaluate(Context context, String classid, String userid, JsonArray jsonArray, String subjectid, String suggest,
                        LessonReportListener listener);
}
