package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

public interface SubjectTimeView {
    void subjectTimeSuccess(ArrayList<SubjectTimeBean> list);

    void subjectTimeFail(String errorMessage);
}
