/*
 * Draws a closed path through every touch point. touchDown starts the contour, each touchMove
 * appends a line, and drawShape closes the path back to the start and paints it filled or outlined
 * according to setPaintStyle.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Triangle extends AbsShape {
    protected Path mPath = new Path();

    public Triangle(ControlView view, int layerId) {
        super(view, layerId);
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        // Every move adds a vertex, so the shape has as many corners as there are move events, not
        // three.
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        mPath.close();
        // A null canvas skips only the painting; the path is still closed and, if clear is true,
        // reset.
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
        }
        if (clear) {
            mPath.reset();
        }
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setPaintWinth(float size) {
        mPaint.setStrokeWidth(size);
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    public void setPaintStyle(int style) {
        if (1 == style) {
            // 画实心
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            // 画空心
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
