package com.zenvevio.course.am.usercenter.presenter;

public interface SubjectTimePresenter {
    void getSubjectTime();
}
