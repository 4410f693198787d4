/*
 * Filled circle tool: the circle spans the press point and the current point and is centred at
 * their midpoint.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 画圆（实心）
 */
public class CircleSincere extends AbsShape {

    private float mStartX;
    private float mStartY;
    private float cx;
    private float cy;
    private float radius;
    private Rect mInvalidRect;

    public CircleSincere(ControlView mView, int intCid) {
        super(mView, intCid);
        //注意想要画实心圆，必须将setStyle(Paint.Style.FILL);
        mPaint.setStyle(Paint.Style.FILL);
        mInvalidRect = new Rect();
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        cx = (mStartX+x)/2;
        cy = (mStartY+y)/2;
        // The cast truncates the distance before an integer division by 3. Example: press (0,0),
        // current (30,40) gives centre (15,20), distance 50 and radius 16.
        radius = (int) Math.sqrt(Math.pow(x - mStartX, 2) + Math.pow(y - mStartY, 2))/3;
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
        // clearAfter has no effect here, so the circle is drawn on every call until clearShape
        // sets the radius to 0.
        canvas.drawCircle(cx, cy, radius, mPaint);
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
        radius = 0;
    }
}
