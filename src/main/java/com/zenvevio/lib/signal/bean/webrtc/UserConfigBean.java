/*
 * Three primitive flags for one client's audio, screen-sharing and video state; each reads false
 * until set, so a flag that is never set reads as off.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * join 应答 clients 中每个客户端的音视频状态
 */
public class UserConfigBean {
    private boolean audio;
    /**
     * Independent of video in this class, so both flags can be true at the same time.
     */
    private boolean screen;
    private boolean video;

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
