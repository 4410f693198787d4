package com.zenvevio.course.am.reviewlesson.view;

import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;

/**
 * The lesson report screen.
 */
public interface LessonReportView {
    void loadLessonReport(LessonReportBean lessonReportBean);

    /**
     * Loading ended with this message (empty: nothing to say).
     */
    void closeProgress(String statusMsg);
}
