/*
 * Callbacks for a screen that shows and hides progress, receives a CourseSubjectBean or a
 * LessonPlanBean when a load succeeds, and shows plain text messages.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;

/**
 * The student's learning subjects and course plan.
 */
public interface LessonPlanView {
    void showProgress();

    void hiddenProgress();

    void loadSubjectSuccess(CourseSubjectBean bean);

    void loadLessonPlanSuccess(LessonPlanBean bean);

    void showMsg(String msg);
}
