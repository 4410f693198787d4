/*
 * Round eraser brush: every touch point adds a circle of radius radio to one path, joined by a
 * line to the point, and drawShape paints that path with the fill-style paint. touchDown does not
 * reset the path, so it keeps growing across strokes until pathReset, clearShape or drawShape with
 * clearAfter empties it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * 圆形擦除笔
 */
public class CircleErasePaint extends AbsShape {
    //记录起始坐标系
    private float mStartX = 0;
    private float mStartY = 0;
    private float radio = 5;//半径

    protected SerializablePath mPath;
    private Rect mInvalidRect;

    public CircleErasePaint(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mPath = new SerializablePath();
        mInvalidRect = new Rect();
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRadio(int radio){
        this.radio = radio;
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.addCircle(x, y, radio, Path.Direction.CCW);
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.addCircle(x, y, radio, Path.Direction.CW);
        mPath.lineTo(x,y);
    }

    public void pathReset(){
        mPath.reset();
    }

    @Override
    public void drawShape(Canvas canvas, boolean clearAfter) {
        canvas.drawPath(mPath, mPaint);
        if(clearAfter){
            mPath.reset();
        }
    }

    @Override
    public void setPaintColor(int intColor) {
        mPaint.setColor(intColor);
    }

    /**
     * Here the width setting is taken as the circle radius; the paint's stroke width stays
     * unchanged.
     */
    @Override
    public void setPaintWinth(float radio) {
        this.radio = radio;
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
