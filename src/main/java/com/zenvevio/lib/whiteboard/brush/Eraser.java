/*
 * Records touch points as one polyline path, with moveTo on touchDown and lineTo on each
 * touchMove, drawn with the inherited paint. Successive strokes accumulate in the same path until
 * drawShape with clearAfter or clearShape resets it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

/**
 * 橡皮擦
 */

public class Eraser extends AbsShape {
    protected SerializablePath mPath;

    public Eraser(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mPath = new SerializablePath();
    }

    @Override
    public void touchDown(float x, float y) {
        // No reset here, so a new stroke starts a new subpath in the same path.
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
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
