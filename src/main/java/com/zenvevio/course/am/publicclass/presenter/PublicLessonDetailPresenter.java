/*
 * Declares the requests of the public-class detail screen: loading a class's detail, enrolling for
 * free, the enrol exchange, and recording what was played.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

/**
 * Requests of the public-class detail screen.
 */
public interface PublicLessonDetailPresenter {
    void publicLessonDetail(Context context, HashMap<String, Object> map);

    void freeInsert(Context context, HashMap<String, Object> maps);

    void exchangeLesson(Context context, HashMap<String, Object> maps);

    void recordPlayLesson(RecordLessonBean lessonBean);
}
