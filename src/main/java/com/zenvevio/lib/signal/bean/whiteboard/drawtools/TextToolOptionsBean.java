/*
 * Text tool options: a colour string and an int font size, which reads 0 until set, so 0 means no
 * size was given.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 文字参数 [字号, 颜色]
 */
public class TextToolOptionsBean {
    private String color;
    private int fontSize;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
