package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：加入房间后关闭视频
 */
public class VideoCloseBean {
}
