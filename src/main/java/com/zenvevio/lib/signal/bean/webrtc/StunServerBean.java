/*
 * One STUN server entry: its url and an expiry, both kept as strings, so any time arithmetic on
 * the expiry needs parsing first.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * "stunservers" 事件中的一项
 */
public class StunServerBean {
    private String url;
    private String expiry;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
