package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 画笔（自由笔迹）
 */
public class Brush extends AbsShape {
    /**
     * 笔迹的id
     **/
    private int index = 0;
    //记录起始坐标系
    private float mStartX = 0;
    private float mStartY = 0;
    protected Path mPath;//每一个笔迹的path

    /**
     * constructor
     *
     * @param mView  whiteboard
     * @param intCid 笔迹id
     */
    public Brush(ControlView mView, int intCid) {
        super(mView, intCid);
        mPath = new Path();
    }

    public int getI() {
        return index;
    }

    public void setI(int index) {
        this.index = index;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        // Each touch-down starts a fresh path, so one Brush draws only the current stroke.
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void touchMove(float x, float y) {
        // After drawShape(..., true) or clearShape() empties the path, this re-anchors at the down
        // point. Without it, the next lineTo would start from the origin.
        if (mPath.isEmpty()) {
            mPath.moveTo(mStartX, mStartY);
        }
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
        if (canvas != null)
            canvas.drawPath(mPath, mPaint);
        if(clearAfter){
            mPath.reset();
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
        mPath.reset();
    }

}
