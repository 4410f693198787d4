package com.zenvevio.lib.whiteboard.bean;

/**
 * 本机触摸记录的一个点：action 0 按下、1 移动、2 抬起
 */
public class PointBean {
    public float x;
    public float y;
    public boolean isEnd;
    public int action;
}
