package com.zenvevio.course.am.message.bean;

/**
 * One message of a conversation: its sender's user id, text and time (ms, as text).
 */
public class MessageListDataListBean {
    public int senderId;
    public String body;
    public String createdAt;
}
