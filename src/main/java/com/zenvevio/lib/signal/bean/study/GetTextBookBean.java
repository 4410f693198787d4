/*
 * Holds a code string, a message and a list of strings. None of them is checked or given a
 * default, so a reader must handle a null list before looping over data.
 */
package com.zenvevio.lib.signal.bean.study;

import java.util.List;

/**
 * api/paper/getTextbooks 的应答
 */
public class GetTextBookBean {
    private String code;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
