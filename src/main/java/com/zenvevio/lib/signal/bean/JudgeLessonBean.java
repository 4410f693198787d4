/*
 * Holds a string code and a list of message texts. Both stay null until set, so a reader must
 * check the list before taking an entry.
 */
package com.zenvevio.lib.signal.bean;

import java.util.List;

/**
 * 提交课评的应答
 */
public class JudgeLessonBean {
    private String code;
    private List<String> msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }
}
