package com.zenvevio.course.am.currentlesson.bean;

/**
 * Answer of api/lesson/update_device_image (the help screenshot upload): code "1" with data
 * (the stored image's address) is success.
 */
public class OnLineHelpPicBean {
    private String code;
    private String message;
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
