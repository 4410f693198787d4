/*
 * Hollow ellipse tool: each touchMove turns the press point and the current point into a bounding
 * box. That box is both the invalidated area and, copied to a RectF, the oval that drawShape
 * draws.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 画椭圆(空心)
 */

public class Oval extends AbsShape {
    //记录起始坐标系
    private float mStartX;
    private float mStartY;

    private Rect mInvalidRect = new Rect();
    private RectF mDrawRect = new RectF();

    public Oval(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {

        // Growing each point into a 2-pixel square before the union keeps the box sorted for any
        // drag direction. Example: press (10,20), current (50,5) gives (9,4,51,21).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));
        mDrawRect.set(mInvalidRect);
        mView.invalidate(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
        canvas.drawOval(mDrawRect, mPaint);
        if(clearAfter){
            // An empty box draws nothing until the next touchMove.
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
