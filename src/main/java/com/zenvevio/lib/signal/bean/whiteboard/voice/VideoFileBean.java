/*
 * Describes a received video file: name, type, drag time, url and full url, all strings. It has
 * every field of VoiceFileBean plus fullUrl, but the two classes share no base type.
 */
package com.zenvevio.lib.signal.bean.whiteboard.voice;

/**
 * "receive video file" 事件
 */
public class VideoFileBean {
    private String fileName;
    private String type;
    /**
     * Stored as text, so a seek position must be parsed before use.
     */
    private String dragtime;
    private String url;
    /**
     * Kept apart from url; this class does not build either value from the other.
     */
    private String fullUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDragtime() {
        return dragtime;
    }

    public void setDragtime(String dragtime) {
        this.dragtime = dragtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
