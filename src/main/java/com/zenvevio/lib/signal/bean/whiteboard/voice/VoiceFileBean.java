/*
 * Describes a received voice file by name, type, drag time and url, all strings that stay null
 * until set; it matches VideoFileBean except that it has no fullUrl.
 */
package com.zenvevio.lib.signal.bean.whiteboard.voice;

/**
 * "receive voice file" 事件
 */
public class VoiceFileBean {
    private String fileName;
    private String type;
    /**
     * Held as text, so it must be parsed before it is used as a time offset.
     */
    private String dragtime;
    private String url;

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
}
