package com.zenvevio.course.am.publicclass;

/**
 * Hands a chat message typed in ChatFragment to its host, which sends it to the chat room.
 */
public interface SendMessageListener {
    void sendMessage(String content);
}
