package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;

/**
 * The practice wrong-question book: totals and subjects loaded, or the failure message.
 */
public interface PracticeWrongView {
    void showContent(PracticeWrongBean data);

    void showFail(String message);
}
