/*
 * Straight line tool: touchDown resets the path to the press point, and each touchMove appends the
 * current point and then invalidates only the area around both ends.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 画直线
 */
public class Line extends AbsShape {
    //记录起始坐标系
    private float mStartX;
    private float mStartY;

    protected SerializablePath mPath;
    private Rect mInvalidRect;

    public Line(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mPath = new SerializablePath();
        mInvalidRect = new Rect();
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
    }


    @Override
    public void touchMove(float x, float y) {
        // touchMove never clears earlier points itself; a single segment results only when
        // drawShape with clearAfter empties the path between moves, after which this line
        // re-anchors at the press point.
        if (mPath.isEmpty()) {
            mPath.moveTo(mStartX, mStartY);
        }
        mPath.lineTo(x, y);
        //只刷新起点到终点覆盖的区域
        int inset = (int) mPaint.getStrokeWidth() * 2;
        // inset is the truncated stroke width doubled, so width 3.5 gives 6; each end gets a
        // 12-pixel square, and the union covers both.
        mInvalidRect.set((int) mStartX - inset, (int) mStartY - inset, (int) mStartX + inset, (int) mStartY + inset);
        mInvalidRect.union((int) x - inset, (int) y - inset, (int) x + inset, (int) y + inset);
        mView.invalidate(mInvalidRect);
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

    @Override
    public void setPaintWinth(float penWidth) {
        mPaint.setStrokeWidth(penWidth);
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
