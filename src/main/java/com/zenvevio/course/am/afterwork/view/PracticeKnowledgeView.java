package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;

/**
 * A subject's practice wrong-question knowledge points: one page loaded, or the failure message.
 */
public interface PracticeKnowledgeView {
    void showContent(PracticeWrongBean data);

    void showFail(String message);
}
