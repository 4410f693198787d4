/*
 * Declares the frame-screen actions a view can ask for, one per model request.
 */
package com.zenvevio.course.am.framework.presenter;

public interface FramePresenter {
    void classNameMatchGet();

    void getWelPic(String pmd);

    void getTabIcon();

    void msgRead(String messageId);
}
