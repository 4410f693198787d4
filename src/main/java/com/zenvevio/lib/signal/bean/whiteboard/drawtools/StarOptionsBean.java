/*
 * Star options: a colour string, an int radius and the int field sincere; the ints read 0 until
 * set, and TriangleOptionBean uses the same sincere field name.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 五角星参数 [大小, 颜色, 是否实心]
 */
public class StarOptionsBean {
    private String starColor;
    private int starRadius;
    private int sincere;

    public String getStarColor() {
        return starColor;
    }

    public void setStarColor(String starColor) {
        this.starColor = starColor;
    }

    public int getStarRadius() {
        return starRadius;
    }

    public void setStarRadius(int starRadius) {
        this.starRadius = starRadius;
    }

    public int getSincere() {
        return sincere;
    }

    public void setSincere(int sincere) {
        this.sincere = sincere;
    }
}
