/*
 * Holds one row of SEARCH_HISTORY_RECORD_BEAN: a nullable id, a user id, a content string and a
 * long time. Its DAO puts a unique index on user id plus content, so a second row with the same
 * pair cannot sit beside the first.
 */
package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A replay search word of a user; (userId, content) is unique, so searching again refreshes its time.
 */
@Entity
public class SearchHistoryRecordBean {
    @Id
    private Long id;
    private String userId;
    private String content;
    /**
     * Primitive, so a bean never lacks a time; it holds 0 until set.
     */
    private long time;

    public SearchHistoryRecordBean(Long id, String userId, String content, long time) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.time = time;
    }

    public SearchHistoryRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
