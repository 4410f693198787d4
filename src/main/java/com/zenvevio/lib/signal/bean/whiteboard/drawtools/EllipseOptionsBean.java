/*
 * Holds ellipse options as ints plus a colour string. solid and round are ints, not booleans, so
 * they are flags that callers compare with a number, and each reads 0 when never set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 椭圆参数 [线宽, 是否实心, 颜色, 是否正圆]
 */
public class EllipseOptionsBean {
    private int lineWidth;
    private int solid;
    private int round;
    private String color;

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getSolid() {
        return solid;
    }

    public void setSolid(int solid) {
        this.solid = solid;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
