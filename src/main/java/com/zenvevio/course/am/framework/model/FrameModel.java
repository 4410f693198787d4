/*
 * Declares the four asynchronous requests for the main frame screen; three report back through a
 * listener, while msgRead takes none.
 */
package com.zenvevio.course.am.framework.model;

import android.content.Context;

/**
 * Frame界面主页model接口
 */
public interface FrameModel {
    // 班级名称匹配接口
    void getClassNameMatchGet(Context context, FrameGetListener listener);

    // 获取欢迎页图片的URL
    void getWelPic(Context context, String str,FrameGetListener listener);

    // 获取home条目 tab的icon
    void homeTabIcon(Context context, FrameGetListener listener);

    void msgRead(Context context, String messageId);
}
