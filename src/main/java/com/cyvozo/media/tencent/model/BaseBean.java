package com.cyvozo.media.tencent.model;

/**
 * Server envelope of the Tencent sign request: code 1 is success, data carries the payload.
 */
public class BaseBean<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
