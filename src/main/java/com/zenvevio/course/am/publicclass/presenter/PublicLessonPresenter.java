package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads public-class lists; the answer goes to the PublicLessonView.
 */
public interface PublicLessonPresenter {
    void publicLessonData(Context context, HashMap<String, Object> maps);

    void myLessonData(Context context, HashMap<String, Object> maps);
}
