package com.zenvevio.course.am.uploadpic.bean;

/**
 * EventBus: percentage (0-100) of the picture UploadPicService is sending.
 */
public class UploadPicProgressEvent {
    private final int progress;

    public UploadPicProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
