/*
 * Callback contract for a screen that either shows a loaded subject summary or reports a failure
 * as a message string.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;

public interface SubjectSummaryView {
    void onFail(String result);
    void showContent(SubjectSummaryBean subjectSummaryBean);
}
