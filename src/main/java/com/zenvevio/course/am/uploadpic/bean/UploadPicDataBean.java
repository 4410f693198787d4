package com.zenvevio.course.am.uploadpic.bean;

/**
 * A picture being uploaded from the lesson's upload dialog: local file, progress 0-100 and status
 * (UploadImgDialogFragment.UPLOAD_LOADING / UPLOAD_SUCCESS / UPLOAD_ERROR).
 */
public class UploadPicDataBean implements UpAndDownItemView {
    public String local_path;
    public int upload_progress;
    public int upload_status;

    public void setUpload_progress(int upload_progress) {
        this.upload_progress = upload_progress;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
