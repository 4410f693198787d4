/*
 * Holds the room number from the room-create event as an int, which reads 0 until set.
 */
package com.zenvevio.lib.signal.bean.tencent;

/**
 * "tencent room create" 事件：腾讯视频房间号
 */
public class TencentHostIdEvent {
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
