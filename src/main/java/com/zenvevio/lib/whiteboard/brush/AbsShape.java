/*
 * Base for whiteboard shapes that builds the stroke Paint each subclass draws with. It takes the
 * colour and widths from the ControlView the shape belongs to. Round caps and joins are defaults
 * that subclasses may replace. In the erase model, the CLEAR transfer mode wipes pixels instead of
 * painting colour.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 图形的公共部分：所在的白板和描边画笔（初始为白板的画笔颜色和宽度）。MODEL_ERASE 的画笔取橡皮擦宽度，清除所画之处。
 */
public abstract class AbsShape implements IShape {
    protected ControlView mView;
    protected Paint mPaint;

    public AbsShape(ControlView view, int model) {
        mView = view;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(view.parseColor(view.getPenColor()));
        if (model == ControlView.MODEL_ERASE) {
            mPaint.setStrokeWidth(view.getEraserWidth());
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setStrokeWidth(view.getPenWidth());
        }
    }
}
