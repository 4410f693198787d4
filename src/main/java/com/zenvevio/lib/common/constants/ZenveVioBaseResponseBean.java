package com.zenvevio.lib.common.constants;

/**
 * Common response envelope: code 0 is success (see ZenveVioResponseParamsUtils), msg the server's
 * messages.
 */
public class ZenveVioBaseResponseBean<T> {
    private int code;
    private T data;
    private String[] msg;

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

    public String[] getMsg() {
        return msg;
    }

    public void setMsg(String[] msg) {
        this.msg = msg;
    }
}
