/*
 * Callback for the remaining-hours request: one row per lesson kind, or a failure message.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

public interface SubjectTimeListener {
    void subjectTimeSuccess(ArrayList<SubjectTimeBean> list);

    void subjectTimeFail(String message);
}
