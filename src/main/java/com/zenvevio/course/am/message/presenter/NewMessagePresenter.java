package com.zenvevio.course.am.message.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Message centre actions: load a page of notices (viewStatus, pageNo, pageSize) and mark one read.
 */
public interface NewMessagePresenter {

    void newMessageList(Context context, HashMap<String, Object> map);

    void newMessageRead(Context context, String msgId);
}
