/*
 * Holds two strings, the channel name and the room id, and both are null until set. Nothing here
 * checks name against known values.
 */
package com.zenvevio.lib.signal.bean.channel;

/**
 * "audio channel" 事件：语音通道名（agora/tencent1）及房间号
 */
public class ChannelBean {
    private String name;
    private String roomId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
