package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;

/**
 * The practice tab: the index (phases, subjects, homework status) loaded, or the failure message.
 */
public interface DoTopicView {
    void showContent(TopicShowIndexBean data);

    void onFail(String message);
}
