/*
 * Fills a rectangle covering a drag with the current paint colour. touchDown records the anchor,
 * touchMove rebuilds a padded bounding rectangle and invalidates just that region of mView, and
 * drawShape fills it, emptying it when clear is true. setPaintWinth does nothing, so the padding
 * is whatever stroke width mPaint already has.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleEraser extends AbsShape {
    private float mStartX, mStartY;
    private float mX, mY;
    private Rect mInvalidRect = new Rect();

    public RectangleEraser(ControlView view, int layerId) {
        super(view, layerId);
        mPaint.setStyle(Paint.Style.FILL);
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
        // The padding is the stroke width truncated to int. For example, width 5, anchor (10,10)
        // and point (50,30) give (5,5,15,15) unioned with (45,25,55,35), which is (5,5,55,35).
        int distant = (int) mPaint.getStrokeWidth();
        mInvalidRect.set((int) (mStartX - distant), (int) (mStartY - distant), (int) (mStartX
                + distant), (int) (mStartY + distant));
        mInvalidRect.union((int) (mX - distant), (int) (mY - distant), (int) (mX + distant), (int) (mY
                + distant));
        mView.invalidate(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        if (mInvalidRect != null) {
            if (mPaint != null) {
                canvas.drawRect(mInvalidRect, mPaint);
            }
            if (clear) {
                mInvalidRect.setEmpty();
            }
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
