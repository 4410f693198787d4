package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 矩形参数 [线宽, 是否实心, 颜色, 是否正方形]
 */
public class RectangleOptionsBean {
    private String color;
    private int first;
    private int second;
    private int third;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
