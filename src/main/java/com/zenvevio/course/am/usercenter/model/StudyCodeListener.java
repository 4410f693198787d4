/*
 * Results of a redemption: a success answer, a refused answer's message, a request error, and
 * completion.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;

public interface StudyCodeListener {
    void StudyCodeSuccess(StudyCodeBean studyCodeBean);

    void StudyCodeFailure(String message);

    void StudyCodeOnNextErro(Throwable throwable);

    void StudyCodeOnCompleted();
}
