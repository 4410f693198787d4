package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;

public interface StudyCodeView {
    void showProgress(String message);

    void closeProgress();

    void StudyCodeSuccess(StudyCodeBean studyCodeBean);

    void StudyCodeFailure(String message);

    void StudyCodeOnNextErro(Throwable throwable);

    void StudyCodeOnCompleted();
}
