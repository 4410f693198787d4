/*
 * Paints a text block whose top-left corner sits at the touchDown point. The content comes from
 * setText and the text size from setPaintWinth, and drawShape lays the text out afresh on every
 * call.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class Text extends AbsShape {

    private float penWidth = 14;
    private String content;
    private float startX;
    private float startY;
    private final Rect mInvalidRect = new Rect();

    public Text(ControlView view, int layerId) {
        super(view, layerId);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setText(String content) {
        this.content = content;
    }

    @Override
    public void touchDown(float x, float y) {
        startX = x;
        startY = y;
    }

    /**
     * Empty, so dragging never moves the text.
     */
    @Override
    public void touchMove(float x, float y) {
    }

    /**
     * The boolean is ignored, so the content survives every draw until clearShape empties it.
     */
    @Override
    public void drawShape(Canvas canvas, boolean paint) {
        if (canvas == null) {
            return;
        }
        // The copy picks up mPaint's current colour and text size. The layout below wraps lines
        // only past 3000 px, with normal alignment and default spacing.
        TextPaint textPaint = new TextPaint(mPaint);
        // 固定布局宽度 3000
        StaticLayout staticLayout = new StaticLayout(content, textPaint, 3000, Layout.Alignment
                .ALIGN_NORMAL, 1.0F, 0.0F, true);
        // save and restore confine the translation to this draw, so later drawing keeps the
        // canvas's own coordinates.
        canvas.save();
        canvas.translate(startX, startY);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setPaintWinth(float size) {
        penWidth = size;
        mPaint.setTextSize(size);
    }

    @Override
    public void clearShape() {
        content = "";
    }

}
