/*
 * Receives LessonPresenter's results: the loaded evaluation, an error message, and the list of
 * lessons not yet started or why loading it failed.
 */
package com.zenvevio.course.am.currentlesson.view;

import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

/**
 * Screen side of LessonPresenter.
 */
public interface LessonView {

    void loadedData(EvaluateBean bean);

    void showMessage(String message);

    void showCourseSuccess(CoursesTypeDataBean dataBean);

    void showCourseFail(String message);
}
