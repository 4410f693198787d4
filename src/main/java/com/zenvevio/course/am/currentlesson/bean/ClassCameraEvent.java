/*
 * Carries a camera on/off choice as an event object; the only constructor always overrides the
 * field's starting value of true.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class ClassCameraEvent {
    private boolean isOpenCamera = true;

    public ClassCameraEvent(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }
}
