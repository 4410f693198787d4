package com.zenvevio.course.am.message.bean;

import java.util.ArrayList;

/**
 * Data of api/message/getMyMessages: a page of message-centre notices (pageCount pages).
 */
public class NewMessageBean {
    private int pageCount;
    private ArrayList<MessageListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<MessageListBean> getList() {
        return list;
    }

    /**
     * One notice: status 1 read; jumpTo the link it opens (RouteUtil), may be empty.
     */
    public static class MessageListBean {
        private String id;
        private String content;
        private long createdAt;
        private int status;
        private String jumpTo;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getJumpTo() {
            return jumpTo;
        }
    }
}
