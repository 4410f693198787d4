/*
 * Holds rectangle options with the same shape as EllipseOptionsBean, with square in place of
 * round: a colour string, an int line width and two int flags, solid and square. The int fields
 * read 0 until set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 矩形参数 [线宽, 是否实心, 颜色, 是否正方形]
 */
public class RectangleOptionsBean {
    private String color;
    private int lineWidth;
    private int solid;
    private int square;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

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

    public int getSquare() {
        return square;
    }

    public void setSquare(int square) {
        this.square = square;
    }
}
