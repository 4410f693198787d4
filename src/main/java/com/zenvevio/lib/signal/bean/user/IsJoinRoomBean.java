/*
 * Holds the mobile number, role and id of a user joining or leaving a room; it has the same fields
 * as UserJoinedBean but is a separate type.
 */
package com.zenvevio.lib.signal.bean.user;

/**
 * "user join room"/"user leave room" 事件中的用户
 */
public class IsJoinRoomBean {
    private String mobile;
    private String role;
    private String id;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
