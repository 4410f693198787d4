/*
 * Plain event holder; subscribers read the public isplay flag directly.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：回放历史重绘完毕，isplay 时可继续播放
 */
public class CheckPlayStateBean {
    public boolean isplay;
}
