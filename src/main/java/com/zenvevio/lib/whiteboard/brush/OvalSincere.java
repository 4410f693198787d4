/*
 * Filled ellipse tool: fill-style paint, and each touchMove sets one box from the press and
 * current points that is both invalidated and drawn.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 画椭圆(实心)
 */

public class OvalSincere extends AbsShape {
    //记录起始坐标系
    private float mStartX;
    private float mStartY;

    private Rect mInvalidRect;
    private RectF mDrawRect;

    public OvalSincere(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mPaint.setStyle(Paint.Style.FILL);
        mInvalidRect = new Rect();
        mDrawRect = new RectF();
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {

        // Each point widened by 1 pixel on every side and then united yields a sorted box for any
        // drag direction. For example, press (40,40), current (0,10) gives (-1,9,41,41).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));
        mDrawRect.set(mInvalidRect);
        mView.invalidate(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
        canvas.drawOval(mDrawRect, mPaint);
        // Emptying both boxes stops the oval from being drawn again before the next move.
        if(clearAfter){
            mInvalidRect.setEmpty();
            mDrawRect.setEmpty();
        }
    }

    @Override
    public void setPaintColor(int intColor) {
        mPaint.setColor(intColor);
    }

    @Override
    public void setPaintWinth(float penWidth) {
        mPaint.setStrokeWidth(penWidth);
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
        mDrawRect.setEmpty();
    }
}
