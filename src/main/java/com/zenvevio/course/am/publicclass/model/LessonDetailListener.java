package com.zenvevio.course.am.publicclass.model;

import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

/**
 * Results of the detail request (showContent/showFail) and of the enrol exchange
 * (exchangeSuccess/exchangeFail).
 */
public interface LessonDetailListener {
    void showContent(LessonDetailBean lessonDetailBean);

    void showFail(String str);

    void exchangeSuccess(ExchangeBean exchangeBean);

    void exchangeFail(String str);
}
