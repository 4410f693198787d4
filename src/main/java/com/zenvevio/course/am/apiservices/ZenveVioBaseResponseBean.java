package com.zenvevio.course.am.apiservices;

/**
 * Body of the answers read through ZenveVioBaseRequest: {"code": 1, "message": "...", "data": ...};
 * code 1 is success, 0 an error to show, -1 an expired session (ZenveVioBaseResponseListener).
 */
public class ZenveVioBaseResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
