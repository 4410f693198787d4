/*
 * Plain event holder with one public flag, isleave, read directly.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：老师离开房间
 */
public class UserLeaveRoomBean {
    public boolean isleave;
}
