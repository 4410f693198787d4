package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

/**
 * Public-class requests: the lists, a class's detail, free enrolment, the enrol exchange and the
 * record of what was watched.
 */
public interface PublicLessonModel {
    void publicLessonData(Context context, HashMap<String, Object> params, PublicLessonListener listener);

    void myLessonData(Context context, HashMap<String, Object> params, PublicLessonListener listener);

    void lessonDetail(Context context, HashMap<String, Object> params, LessonDetailListener listener);

    void freeInsert(Context context, HashMap<String, Object> params);

    void exchangeLesson(Context context, HashMap<String, Object> params, LessonDetailListener listener);

    void recordPlayLesson(RecordLessonBean recordBean);
}
