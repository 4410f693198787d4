/*
 * Describes one user in a connect or disconnect event: display name, role, role name, mobile
 * number and socket id, all strings that stay null until set.
 */
package com.zenvevio.lib.signal.bean.user;

/**
 * "user connect"/"user disconnect" 事件中的用户
 */
public class IsConnectBean {
    private String name;
    private String role;
    private String mobile;
    private String socketId;
    /**
     * role and roleName are separate fields with no link in this class, so setting one does not
     * update the other.
     */
    private String roleName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
