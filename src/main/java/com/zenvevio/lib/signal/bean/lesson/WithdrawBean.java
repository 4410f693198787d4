/*
 * Holds a code string and an array of message texts, both null until set. code is text here, so
 * compare it with equals.
 */
package com.zenvevio.lib.signal.bean.lesson;

/**
 * api/lesson/deprecate-lesson 的应答
 */
public class WithdrawBean {
    private String code;
    private String[] msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String[] getMsg() {
        return msg;
    }

    public void setMsg(String[] msg) {
        this.msg = msg;
    }
}
