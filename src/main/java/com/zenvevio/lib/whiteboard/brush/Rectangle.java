/*
 * Rectangle tool: touchDown records the press point, and each touchMove builds a sorted box from
 * it and the current point and invalidates that box. drawShape draws that same box with a
 * miter-joined paint, which keeps the corners sharp; before the first move the box is empty.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 画矩形
 */
public class Rectangle extends AbsShape {
    //记录起始坐标系
    private float mStartX;
    private float mStartY;

    private Rect mInvalidRect = new Rect();

    /**
     * Last move point, kept between calls.
     */
    private float mX;
    private float mY;

    public Rectangle(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);//设置笔刷样式--"方头"
        mPaint.setStrokeJoin(Paint.Join.MITER);//设置图形交接出的样式--拐角处的样式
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
        mPaint.getStrokeWidth();
        // The rect takes the start and current points, sorted so its size is never negative. It serves as both the
        // invalidated area and the drawn rectangle.
        mInvalidRect.set((int) mStartX,
                (int) mStartY,
                (int) mX,
                (int) mY);
        // Example: press (50,80), current (10,20) first gives (50,80,10,20), and sort swaps it to
        // (10,20,50,80).
        mInvalidRect.sort();
        mInvalidRect.union((int) mStartX,
                (int) mStartY,
                (int) mX,
                (int) mY);
        mView.invalidate(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean clearAfter) {
        // clearAfter is not used; the rectangle stays until clearShape empties the box.
        canvas.drawRect(mInvalidRect, mPaint);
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
    }
}
