/*
 * Holds the chat room's opening data: the current user's id and a log of messages, each with its
 * text, send time and sender. All classes are plain mutable beans with default constructors,
 * getters and setters, so a JSON library can build them from an event payload. ContentBean is also
 * the row type LandChatAdapter shows, and each chat event gives one of them.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;

/**
 * Payload of the chat room's "connected" event: who I am and the recent chat log. Each "chat"
 * event carries one ContentBean.
 */
public class ChatBean {

    /**
     * Object and list fields such as me and chatLog stay null when the payload lacks them; no
     * default is made here.
     */
    private MeBean me;
    private ChatLogBean chatLog;

    public MeBean getMe() {
        return me;
    }

    public void setMe(MeBean me) {
        this.me = me;
    }

    public ChatLogBean getChatLog() {
        return chatLog;
    }

    public void setChatLog(ChatLogBean chatLog) {
        this.chatLog = chatLog;
    }

    public static class MeBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ChatLogBean {
        /**
         * Null, not empty, when the log has no content.
         */
        private ArrayList<ContentBean> content;

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public void setContent(ArrayList<ContentBean> content) {
            this.content = content;
        }

        /** One chat message: its text (data), when it was sent and who sent it. */
        public static class ContentBean {
            /**
             * The message text, shown as it is in a chat row.
             */
            private String data;
            private long createTime;
            private UserBean user;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Sender of a message: id, display name and avatar address. LandChatAdapter uses only
             * the nickname and shows an empty name when this whole object is null.
             */
            public static class UserBean {
                private String id;
                private String nickname;
                private String avatar;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
