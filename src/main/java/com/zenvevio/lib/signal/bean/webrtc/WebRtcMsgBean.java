/*
 * Models one WebRTC signalling message. Sender and receiver ids, session id, room type, message
 * type and prefix are plain strings. The payload is kept as an org.json JSONObject, so its shape
 * can vary with the message type.
 */
package com.zenvevio.lib.signal.bean.webrtc;

import org.json.JSONObject;

/**
 * "message" 事件（WebRTC 信令）
 */
public class WebRtcMsgBean {
    private String from;
    private String to;
    private String sid;
    private String roomType;
    private String type;
    private String prefix;
    /**
     * Readers pick payload fields by key; with org.json, getString throws JSONException for an
     * absent key, while optString returns a default value instead.
     */
    private JSONObject payLoad;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public JSONObject getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(JSONObject payLoad) {
        this.payLoad = payLoad;
    }
}
