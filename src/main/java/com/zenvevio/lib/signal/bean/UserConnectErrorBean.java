/*
 * Holds one message text, which is given at construction and can be replaced through setInfo.
 * There is no no-argument constructor.
 */
package com.zenvevio.lib.signal.bean;

/**
 * socket 用户连接出错时发出的提示
 */
public class UserConnectErrorBean {
    private String info;

    public UserConnectErrorBean(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
