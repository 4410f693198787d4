/*
 * One user entry from the join response: id, mobile and role as strings that are null until set.
 * It has the same fields as IsJoinRoomBean but is kept as a separate type.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * join 应答 users 中的用户
 */
public class UserJoinedBean {
    private String id;
    private String mobile;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
