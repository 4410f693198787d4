/*
 * Stores the brush colour as a string and the radius as an int, which reads 0 until set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 画笔参数 [brushRadius, brushColor]
 */
public class BrushOptionsBean {
    private String brushColor;
    private int brushRadius;

    public String getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(String brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushRadius() {
        return brushRadius;
    }

    public void setBrushRadius(int brushRadius) {
        this.brushRadius = brushRadius;
    }
}
