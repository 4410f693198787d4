package com.zenvevio.course.am.usercenter.presenter;

public interface StudyCodePresenter {
    void studyCode(String studyCode);
}
