/*
 * Lists the class-name match results a frame screen receives; the presenter forwards each of them
 * from the model unchanged.
 */
package com.zenvevio.course.am.framework.view;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;

public interface FrameView {
    // 班级名称匹配
    void getClassNameMacthSuccess(ClassNameDataGetBean classNameMatchListBean);
    void getClassNameMacthFailure(String message);
    void getClassNameMacthOnCompleted();
    void getClassNameMacthOnNextErro(Throwable e);
}
