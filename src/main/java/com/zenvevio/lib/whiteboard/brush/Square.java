/*
 * Builds a hollow square from a drag. touchDown fixes one corner, touchMove resizes the square and
 * asks the view to redraw, and drawShape strokes it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 画正方形（空心）：边长取拖动的较大位移，方向随拖动方向。
 */
public class Square extends AbsShape {
    private float mStartX;
    private float mStartY;
    private final RectF mRect = new RectF();

    public Square(ControlView view, int model) {
        super(view, model);
        // Square caps and mitred joins give sharp corners in place of the base class's rounded
        // ones.
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // The larger offset becomes the side, so the shape stays square; e.g. dragging from
        // (10,10) to (40,20) gives side 30.
        float side = Math.max(Math.abs(x - mStartX), Math.abs(y - mStartY));
        float endX = x >= mStartX ? mStartX + side : mStartX - side;
        // The far corner follows the drag direction, so dragging left or up grows the square that
        // way.
        float endY = y >= mStartY ? mStartY + side : mStartY - side;
        // min and max order the corners so that left ≤ right and top ≤ bottom; the example gives
        // (10,10)–(40,40).
        mRect.set(Math.min(mStartX, endX), Math.min(mStartY, endY), Math.max(mStartX, endX), Math.max(mStartY, endY));
        mView.invalidate();
    }

    @Override
    public void drawShape(Canvas canvas, boolean clearAfter) {
        // An empty rectangle, as before the first move, draws nothing.
        if (canvas != null && !mRect.isEmpty()) {
            canvas.drawRect(mRect, mPaint);
        }
        if (clearAfter) {
            mRect.setEmpty();
        }
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setPaintWinth(float width) {
        mPaint.setStrokeWidth(width);
    }

    @Override
    public void clearShape() {
        mRect.setEmpty();
    }
}
