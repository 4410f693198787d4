/*
 * Circle tool: touchDown records the press point, and each touchMove recomputes a centre and
 * radius from the press point and the current point, which drawShape draws with the inherited
 * paint. A zero radius, set at start and by clearShape or drawShape with clearAfter, means nothing
 * is drawn.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 画圆(空心)
 */

public class Circle extends AbsShape {

    private float mStartX;
    private float mStartY;
    private float cx;//圆心x
    private float cy;//圆心y
    private float radius;//半径/3
    private Rect mInvalidRect = new Rect();

    public Circle(ControlView mView, int intCid) {
        super(mView, intCid);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        //取得最大的值 为x y 之一
        if (Math.abs(mStartX - x) > Math.abs(mStartY - y)) {
            if (x>mStartX){
                cx = mStartX + Math.abs(mStartY - y)/2;
                cy = (mStartY+y)/2;
            }else {
                cx = mStartX - Math.abs(mStartY - y)/2;
                cy = (mStartY+y)/2;
            }
            // Only the smaller of the two deltas feeds the radius, and the int cast happens before
            // the division, so dividing by 3 is integer division. Example: press (0,0), current
            // (90,30) gives cx 15, cy 15, and sqrt(1800)=42.4 becomes 42, so the radius is 14.
            radius = (int) Math.sqrt(Math.pow(y - mStartY, 2) + Math.pow(y - mStartY, 2))/3;
        } else {
            if (y>mStartY){
                cx = (mStartX+x)/2;
                cy = mStartY + Math.abs(mStartX - x)/2;
            }else {
                cx = (mStartX+x)/2;
                cy = mStartY - Math.abs(mStartX - x)/2;
            }
            radius = (int) Math.sqrt(Math.pow(x - mStartX, 2) + Math.pow(x - mStartX, 2))/3;
        }
    }

    @Override
    public void drawShape(Canvas canvas, boolean clearAfter) {
        if(radius != 0){
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        if(clearAfter){
            radius = 0;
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
        radius = 0;
    }
}
