package com.zenvevio.course.am.reviewlesson.view;

import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

/**
 * A screen showing or submitting a lesson's evaluation.
 */
public interface ReviewLessonView {
    void showEvaluate(EvaluateBean data);

    void queryEvaluate(EvaluateSimpleBean data);

    void showMessage(String msg);

    void evaluateSuccess(String msg);
}
