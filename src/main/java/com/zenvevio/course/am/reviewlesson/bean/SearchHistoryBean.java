/*
 * Mutable record of one search: a keyword string and a long time value, each with its own getter
 * and setter.
 */
package com.zenvevio.course.am.reviewlesson.bean;

public class SearchHistoryBean {
    private String keypoint;
    private long time;

    public String getKeypoint() {
        return keypoint;
    }

    public void setKeypoint(String keypoint) {
        this.keypoint = keypoint;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
