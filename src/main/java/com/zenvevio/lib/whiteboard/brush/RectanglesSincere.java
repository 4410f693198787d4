/*
 * Fills the rectangle bounding a drag. touchDown stores the anchor, touchMove recomputes the
 * rectangle and invalidates that area of mView, and drawShape fills it with a FILL paint that also
 * has a square cap and miter join set. setPaintWinth leaves the stroke width untouched.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectanglesSincere extends AbsShape {
    private float mStartX, mStartY;
    private float mX, mY;
    private Rect mInvalidRect = new Rect();

    public RectanglesSincere(ControlView view, int layerId) {
        super(view, layerId);
        mPaint.setStyle(Paint.Style.FILL);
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
        mX = x;
        mY = y;
        int distant = (int) mPaint.getStrokeWidth();
        // The rectangle is rebuilt on each move, so it covers only the anchor and the latest
        // point, each padded on all sides by the stroke width truncated to int.
        mInvalidRect.set((int) (mStartX - distant), (int) (mStartY - distant), (int) (mStartX
                + distant), (int) (mStartY + distant));
        mInvalidRect.union((int) (mX - distant), (int) (mY - distant), (int) (mX + distant), (int) (mY
                + distant));
        mView.invalidate(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        canvas.drawRect(mInvalidRect, mPaint);
        if (clear) {
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

    @Override
    public void setPaintWinth(float size) {
    }

}
