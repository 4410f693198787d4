package com.zenvevio.course.am.message.view;

import com.zenvevio.course.am.message.bean.NewMessageBean;

/**
 * Screen side of the message centre: a page of notices, or the error message.
 */
public interface NewMessageView {

    void onMessageSuccess(NewMessageBean newMessageBean);

    void onMessageFail(String errorMsg);
}
