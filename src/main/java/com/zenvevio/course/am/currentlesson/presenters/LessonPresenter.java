package com.zenvevio.course.am.currentlesson.presenters;

import android.content.Context;

import com.google.gson.JsonArray;

import java.util.HashMap;

/**
 * Lesson actions of the 1-on-1 screens; results come back through LessonView.
 */
public interface LessonPresenter {

    void loadData(Context context, String lessonUid, String lessonType, String userUid);

    void addEvaluate(Context context, String lessonUid, String userUid, JsonArray evaluates, String teacherUid, String remark);

    /**
     * The lessons not yet started (api/lesson/unstartlessons); options: type, index (page).
     */
    void getCourseType(Context context, HashMap<String, Object> options);
}
