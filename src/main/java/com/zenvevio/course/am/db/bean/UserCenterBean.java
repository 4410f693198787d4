/*
 * Holds one user's centre summary as a USER_CENTER_BEAN row: a nullable id, a unique user id and
 * seven more text fields. Every value is kept as a String exactly as set, including lessonHours,
 * finishedTopics and totalPoints, so nothing here parses or checks numbers. UserCenterBeanDao
 * builds it through the nine-argument constructor in column order and refills existing beans
 * through the setters.
 */
package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * The user centre summary (api/student/stuCenter), cached per user: userId is unique, so insertOrReplace keeps one row a user.
 */
@Entity
public class UserCenterBean {
    @Id
    private Long id;
    /**
     * Becomes a UNIQUE column, so a plain insert with an existing userId is rejected. With INSERT
     * OR REPLACE the old row is deleted, and a bean with a null id gets a new row id. Several rows
     * with a null userId do not clash.
     */
    @Unique
    private String userId;
    private String firstName;
    private String mobile;
    private String avatar;
    /**
     * Text, not a number, so a value like "12.5" stays as written, and any comparison or sum needs
     * parsing by the caller.
     */
    private String lessonHours;
    private String finishedTopics;
    private String totalPoints;
    private String inviteUrl;

    public UserCenterBean(Long id, String userId, String firstName, String mobile, String avatar, String lessonHours, String finishedTopics, String totalPoints, String inviteUrl) {
        this.id = id;
        this.userId = userId;
        this.firstName = firstName;
        this.mobile = mobile;
        this.avatar = avatar;
        this.lessonHours = lessonHours;
        this.finishedTopics = finishedTopics;
        this.totalPoints = totalPoints;
        this.inviteUrl = inviteUrl;
    }

    public UserCenterBean() {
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLessonHours() {
        return lessonHours;
    }

    public void setLessonHours(String lessonHours) {
        this.lessonHours = lessonHours;
    }

    public String getFinishedTopics() {
        return finishedTopics;
    }

    public void setFinishedTopics(String finishedTopics) {
        this.finishedTopics = finishedTopics;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
