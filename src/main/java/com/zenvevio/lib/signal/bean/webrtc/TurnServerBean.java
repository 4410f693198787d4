/*
 * One TURN server entry with a url, a username and a credential, the three values a WebRTC ICE
 * server description uses for relay authentication.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * "turnservers" 事件中的一项
 */
public class TurnServerBean {
    private String url;
    /**
     * Carries an authentication secret for the relay; keep it out of logs.
     */
    private String credential;
    private String username;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
