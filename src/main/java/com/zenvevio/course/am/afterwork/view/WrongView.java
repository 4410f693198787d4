package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WrongBean;

/**
 * The homework wrong-question book (totals and subjects, or one page of a subject's knowledge points) loaded, or the failure message.
 */
public interface WrongView {
    void showContent(WrongBean data);

    void showFail(String message);
}
