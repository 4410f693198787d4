/*
 * Pairs an action name with its data held as an Object, so the data can be any type; callers must
 * check its type before casting.
 */
package com.zenvevio.lib.signal.bean.zml;

/**
 * zmlMessage 参数 [action, data]
 */
public class ZmlActionBean {
    private String action;
    private Object data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
