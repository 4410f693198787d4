/*
 * Plain holder for the status code, message and single data string returned when a paper image is
 * uploaded or deleted.
 */
package com.zenvevio.lib.signal.bean.study;

/**
 * 试卷图片上传/删除的应答，data 为图片地址
 */
public class PaperImgUploadBean {
    private String code;
    private String message;
    /**
     * One string rather than a list, so each response refers to one image address; it stays null
     * until set.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
