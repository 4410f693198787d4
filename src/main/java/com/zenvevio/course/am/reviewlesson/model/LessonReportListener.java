/*
 * Callbacks through which LessonReportModel answers: the report loaded or failed, and an
 * evaluation queried, shown or submitted successfully. Evaluation failures come through
 * showEvaluate.
 */
package com.zenvevio.course.am.reviewlesson.model;

import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

/**
 * Results of LessonReportModel's requests.
 */
public interface LessonReportListener {
    void loadSuccess(LessonReportBean bean);

    void loadFail(String message);

    void onqueryEvaluateSuccess(EvaluateSimpleBean bean);

    void onshowEvaluateSuccess(EvaluateBean bean);

    void onsubmitEvaluateSuccess(String message);

    /**
     * An evaluation request failed; message is shown.
     */
    void showEvaluate(String message);
}
