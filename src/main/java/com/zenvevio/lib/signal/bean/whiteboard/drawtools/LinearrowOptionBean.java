/*
 * Arrow options: a double width, one end point (x2, y2) and a colour. With x2 = 50 and y2 = 20 the
 * stored point is (50, 20). Width is a double, so fractional line widths are kept.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 箭头参数 [线宽, 颜色, x2, y2]
 */
public class LinearrowOptionBean {
    private double width;
    private double x2;
    private double y2;
    private String color;

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getX2() {
        return x2;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
