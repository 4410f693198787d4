/*
 * Presenter side of the lesson report and evaluation. It takes the screen's lesson id, entrance
 * type and command, whereas the model takes class, user and subject ids.
 */
package com.zenvevio.course.am.reviewlesson.presenter;

import android.content.Context;

import com.google.gson.JsonArray;

/**
 * Lesson report and lesson evaluation, for LessonReportView and ReviewLessonView screens.
 */
public interface LessonReportPresenter {
    void getDetail(Context context, String lessonId);

    void queryEvaluate(Context context, String entranceType, String command, String lessonId);

    void showEvaluate(Context context, String entranceType, String command, String lessonId);

    void submitEvaluate(Context context, String entranceType, String command, JsonArray labels, String comments, String lessonId);
}
