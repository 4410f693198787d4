package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;

/**
 * Third step of adding a score: textbook versions and books, then the saved paper.
 */
public interface AddScoreStep3View {
    void showProgress();

    void hiddenProgress();

    void getBookversionSuccess(GetBookVersionBean bean);

    /** A failed textbook-version, textbook or paper request. */
    void getBookversionMsg(String msg);

    void gettextbook(GetTextBookBean bean);

    void getStudentPaperSuccess(StudentPaperBean bean);
}
