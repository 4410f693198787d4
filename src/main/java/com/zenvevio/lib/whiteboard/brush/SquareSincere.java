/*
 * Same drag geometry as Square, but the square is filled instead of outlined.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Paint;

/**
 * 画正方形（实心）
 */
public class SquareSincere extends Square {

    public SquareSincere(ControlView view, int model) {
        super(view, model);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
