package com.zenvevio.course.am.uploadpic.bean;

/**
 * EventBus: how UploadPicService's upload ended.
 */
public class UploadResultBean {
    public boolean isSuccess;

    public UploadResultBean(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
