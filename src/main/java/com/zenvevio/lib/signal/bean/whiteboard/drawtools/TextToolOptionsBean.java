package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 文字参数 [字号, 颜色]
 */
public class TextToolOptionsBean {
    private String color;
    private int first;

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
}
