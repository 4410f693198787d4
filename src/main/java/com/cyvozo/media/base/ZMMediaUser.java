/*
 * Mutable holder for one participant: name, mobile, role and connection id, with role checks
 * against the shared role constants. Role starts as an empty string rather than null, so isTeacher
 * and isSeller return false until setRole supplies a matching value.
 */
package com.cyvozo.media.base;

import java.util.Objects;

/**
 * A roster entry. Two entries are equal when name, mobile, role and socketId all match, so the
 * roster keeps one entry per connection and removeUser removes that one.
 */
public class ZMMediaUser {

    private String name;
    private String mobile;
    private String role = "";
    private String socketId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public boolean isTeacher() {
        // Calling equals on the constant returns false rather than throwing when setRole was given
        // null.
        return ZMMediaConst.ROLE_TEACHER.equals(role);
    }

    public boolean isSeller() {
        return ZMMediaConst.ROLE_SELLER.equals(role);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZMMediaUser)) {
            return false;
        }
        ZMMediaUser other = (ZMMediaUser) o;
        // Changing any of these four fields after the user is in a hash-based collection changes
        // its hash, so that collection can no longer find it.
        return Objects.equals(name, other.name) && Objects.equals(mobile, other.mobile)
                && Objects.equals(role, other.role) && Objects.equals(socketId, other.socketId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal users always land in the same
        // bucket.
        return Objects.hash(name, mobile, role, socketId);
    }

    @Override
    public String toString() {
        return "ZMMediaUser{name=" + name + ", mobile=" + mobile + ", role=" + role + ", socketId=" + socketId + "}";
    }
}
