/*
 * Contract for a whiteboard shape: touch callbacks build it, drawShape renders it, the setters
 * restyle it and clearShape discards it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

/**
 * 白板上的一种图形：按下、移动生成图形，drawShape 画到画布上。
 */
public interface IShape {
    void touchDown(float x, float y);

    void touchMove(float x, float y);

    /**
     * @param clearAfter 画完后清空图形（已提交到位图）
     */
    void drawShape(Canvas canvas, boolean clearAfter);

    void setPaintColor(int color);

    void setPaintWinth(float width);

    void clearShape();
}
