/*
 * Holds two plain strings, a result code and data, both null until set. Nothing here parses or
 * checks the address held in data.
 */
package com.zenvevio.lib.signal.bean.login;

/**
 * api/load-balancing/fetch-server 的应答，data 为 socket 地址
 */
public class FetchBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
