/*
 * Callback pair for canShowFrm: a show/hide answer, or a failure message.
 */
package com.zenvevio.course.am.currentlesson.model;

public interface OnEvaluateListener {
    void onFrmSuccess(boolean isShow);
    void onFrmFail(String string);
}
