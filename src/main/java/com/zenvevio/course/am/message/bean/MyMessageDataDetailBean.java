package com.zenvevio.course.am.message.bean;

/**
 * One conversation: the sender (msgType "0" a teacher the student can answer, else the system),
 * the last message (body, sent at sendAt ms) and the number of unread messages (count).
 */
public class MyMessageDataDetailBean {
    public String msgType;
    public int senderId;
    public String senderName;
    public String avatar;
    public String body;
    public long sendAt;
    public int count;

    @Override
    public String toString() {
        return "MyMessageDataDetailBean{msgType=" + msgType + ", senderId=" + senderId + ", senderName=" + senderName
                + ", body=" + body + ", sendAt=" + sendAt + ", count=" + count + "}";
    }
}
