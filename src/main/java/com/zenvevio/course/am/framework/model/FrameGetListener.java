/*
 * Defines the callbacks a model uses to report results back. Four serve the class-name match
 * request (success, server-reported failure, completion and error), one serves the welcome
 * picture, and two serve the tab icons.
 */
package com.zenvevio.course.am.framework.model;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;

public interface FrameGetListener {
    // 匹配班级信息
    void getClassNameMacthSuccess(ClassNameDataGetBean classNameMatchListBean);
    void getClassNameMacthFailure(String message);
    void getClassNameMacthOnCompleted();
    void getClassNameMacthOnNextErro(Throwable e);

    // 欢迎页图片
    void getPicUrlSuccess(WelPicShowBean bean);

    // 首页tab标签的icon
    void getTabIconSuccess(TabIconBean bean);
    void getTabIconFail(String message);
}
