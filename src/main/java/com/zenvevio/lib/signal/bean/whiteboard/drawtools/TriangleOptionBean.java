/*
 * Triangle options: a double line width, the second and third vertices (x2, y2) and (x3, y3), a
 * colour and the int flag sincere. Only those two vertices are stored. For example, x2 = 0, y2 =
 * 10, x3 = 10, y3 = 10 puts both stored corners on the line y = 10. The numeric fields read 0
 * until set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 三角形参数 [线宽, 颜色, x2, y2, x3, y3, -, 是否实心]
 */
public class TriangleOptionBean {
    private double width;
    private double x2;
    private double y2;
    private double x3;
    private double y3;
    private String color;
    private int sincere;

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

    public double getX3() {
        return x3;
    }

    public void setX3(double x3) {
        this.x3 = x3;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double y3) {
        this.y3 = y3;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSincere() {
        return sincere;
    }

    public void setSincere(int sincere) {
        this.sincere = sincere;
    }
}
