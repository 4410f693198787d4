package com.zenvevio.course.am.currentlesson.model;

import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

/**
 * Results of LessonModel's calls: the lesson evaluation (loadData), failures of loadData and
 * addEvaluate (OnFail), and the list of lessons not yet started (getCoursesType).
 */
public interface OnLoadListener {

    void onShowSuccess(EvaluateBean evaluateBean);

    void OnFail(String message);

    void onCourseSuccess(CoursesTypeDataBean coursesTypeDataBean);

    void onCourseFail(String message);
}
