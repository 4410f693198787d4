package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.SheetResultBean;

/**
 * The answer overview screen: the answer sheet loaded, or the failure message.
 */
public interface AnswerOverviewView {
    void showContent(SheetResultBean data);

    void onFail(String message);
}
