/*
 * Holds the eleven fields of a USER_INFO_BEAN row: a nullable id, nine strings for identity,
 * session and profile values, a long login time and a password string. UserInfoBeanDao builds it
 * positionally through the eleven-argument constructor and refills an existing bean through the
 * setters, so both must keep the column order.
 */
package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user, one row (id 1, see UserInfoDaoHelper). The password is kept AES-encrypted.
 */
@Entity
public class UserInfoBean {
    /**
     * Null until the row exists; once it is set, greenDAO's save updates the row with this id
     * instead of inserting a new one.
     */
    @Id
    private Long id;
    private String userId;
    private String sessionId;
    private String accessToken;
    private String mobile;
    private String realName;
    private String headImage;
    private String grade;
    private String stuId;
    /**
     * Primitive: it cannot be null, and a bean made by the empty constructor holds 0 until it is
     * set.
     */
    private long loginTime;
    /**
     * Kept and written exactly as set; neither this bean nor its DAO transforms the value.
     */
    private String password;

    /**
     * Arguments follow column order, which readEntity relies on: loginTime is tenth and password
     * eleventh, so adding a field means changing every positional call.
     */
    public UserInfoBean(Long id, String userId, String sessionId, String accessToken, String mobile,
                        String realName, String headImage, String grade, String stuId, long loginTime,
                        String password) {
        this.id = id;
        this.userId = userId;
        this.sessionId = sessionId;
        this.accessToken = accessToken;
        this.mobile = mobile;
        this.realName = realName;
        this.headImage = headImage;
        this.grade = grade;
        this.stuId = stuId;
        this.loginTime = loginTime;
        this.password = password;
    }

    public UserInfoBean() {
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
