package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

/**
 * The public-class detail screen: the class loaded or not, and the two steps of enrolling
 * (quote, then confirm).
 */
public interface PublicLessonDetailView {
    void showSuccessData(LessonDetailBean bean);

    void showFailData(String error);

    void exchangeSuccess(ExchangeBean bean);

    void exchangeFail(String error);
}
