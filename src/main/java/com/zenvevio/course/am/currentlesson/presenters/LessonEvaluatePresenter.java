/*
 * Contract for checking whether a lesson evaluation should open, then opening it.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.app.Activity;

public interface LessonEvaluatePresenter {
    void evaluateLesson(Activity activity, String lessonUid, String courseType,boolean isSelected);
}
