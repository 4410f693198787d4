/*
 * Plain event holder carrying the departed user's name and role strings.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：有用户断开
 */
public class UserDisconnectionBean {
    public String name;
    public String role;
}
