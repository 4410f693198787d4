/*
 * The class is generic over the payload type T, so one envelope carries any event's data. The
 * caller picks T to match msgType, and nothing here checks that the two agree.
 */
package com.zenvevio.lib.signal.bean;

/**
 * socket 消息：msgType 为事件名（如 "whiteboard data"），msgData 为其数据
 */
public class SocketMsgBean<T> {
    private String msgType;
    private T msgData;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public T getMsgData() {
        return msgData;
    }

    public void setMsgData(T msgData) {
        this.msgData = msgData;
    }
}
