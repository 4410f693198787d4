/*
 * Stores a single eraser radius as a double, so fractional sizes are kept; it reads 0 until set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 橡皮擦参数 [半径]
 */
public class EraserOptionsBean {
    private double eraserRadius;

    public double getEraserRadius() {
        return eraserRadius;
    }

    public void setEraserRadius(double eraserRadius) {
        this.eraserRadius = eraserRadius;
    }
}
