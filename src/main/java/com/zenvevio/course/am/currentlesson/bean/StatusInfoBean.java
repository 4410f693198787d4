package com.zenvevio.course.am.currentlesson.bean;

/**
 * One line of the classroom's connection status list; flag shows the line highlighted.
 */
public class StatusInfoBean {
    private String msg;
    private boolean flag;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
