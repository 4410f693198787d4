package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

/**
 * One subject's exam papers, and deleting one.
 */
public interface ScoreResultView {
    void showProgress();

    void hiddenProgress();

    void loadSubjectPaperSuccess(SubjectPaperBean bean);

    void showMsg(String msg);

    /** A paper was deleted; msg is the server's message. */
    void deleteOperation(String msg);
}
