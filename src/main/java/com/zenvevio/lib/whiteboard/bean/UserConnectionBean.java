/*
 * Plain event holder carrying the connected user's name and role strings.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：有用户连接
 */
public class UserConnectionBean {
    public String name;
    public String role;
}
