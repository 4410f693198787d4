/*
 * Builds a five-pointed star centred on the touchDown point and sized by the horizontal drag
 * distance, rebuilding the path from scratch on every touchMove. drawShape paints it filled or
 * outlined according to setPaintStyle and can reset it. The static fivePoints and the private
 * getCompletePath compute star geometry from their arguments alone, and the cos and sin helpers
 * take degrees.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Star extends AbsShape {
    protected Path mPath = new SerializablePath();
    private float mStartX;
    private float mStartY;
    private float inR;//内接圆半径
    private float outR;//外接圆半径


    public Star(ControlView view, int layerId) {
        super(view, layerId);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.reset();

        if (x > mStartX) {
            if (y > mStartY) {
                inR = (float) (Math.sqrt(Math.pow((x - mStartX), 2) + Math.pow((y - mStartY), 2)));//勾股定理 求斜边
            } else {
                inR = (float) (Math.sqrt(Math.pow((x - mStartX), 2) + Math.pow((mStartY - y), 2)));//勾股定理 求斜边
            }
        } else {
            if (y > mStartY) {
                inR = (float) (Math.sqrt(Math.pow((mStartX - x), 2) + Math.pow((y - mStartY), 2)));//勾股定理 求斜边
            } else {
                inR = (float) (Math.sqrt(Math.pow((mStartX - x), 2) + Math.pow((mStartY - y), 2)));//勾股定理 求斜边
            }
        }
        // Only horizontal distance sets inR, so a purely vertical drag gives 0 and both radii
        // collapse to the centre.
        inR = Math.abs(mStartX - x);
        // The outer radius is inR·sin126/sin18, about inR·0.809/0.309, or 2.618·inR. A 10 px
        // horizontal drag gives inR 10 and outR about 26.18.
        outR = inR * sin(126) / sin(18);//由余弦定理和正弦定理得

        // The ten vertices alternate between outer and inner radius every 36° clockwise from
        // straight up. Screen y grows downward, so points above the centre subtract the cosine
        // term.
        mPath.moveTo(mStartX, mStartY - outR);
        mPath.lineTo(mStartX + inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX + outR * sin(72), mStartY - outR * cos(72));

        mPath.lineTo(mStartX + inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX + outR * sin(36), mStartY + outR * cos(36));

        mPath.lineTo(mStartX, mStartY + inR);
        mPath.lineTo(mStartX - outR * sin(36), mStartY + outR * cos(36));

        mPath.lineTo(mStartX - inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX - outR * sin(72), mStartY - outR * cos(72));

        mPath.lineTo(mStartX - inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX, mStartY - outR);
        mPath.close();
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
        canvas.drawPath(mPath, mPaint);
        if (clear) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    @Override
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setPaintWinth(float size) {
        mPaint.setStrokeWidth(size);
    }

    /**
     * Only 1 gives a filled star; any other value outlines it.
     */
    public void setPaintStyle(int style) {
        if (1 == style) {
            // 画实心
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            // 画空心
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 根据中心点X，Y计算5个点绘制五角星
     * 五角星中间的五边形做出来的
     * 中间的五边形和外层5个小三角形组成一个大的五角星
     *
     * @param centerX Star的中心点X
     * @param centerY Star的中心点Y
     * @param radius  组成Star的大的五边形的半径
     */
    public static float[] fivePoints(float centerX, float centerY, float radius) {
        // For example, with radius 100, px1 and px2 are centerX ∓ 30.9 and py1 is centerY + 95.1.
        // py2 takes 61.8 as the hypotenuse and 50 as a leg, giving √(3819−2500), about 36.3 below
        // the centre. The twelve floats are six x,y pairs that begin and end at the centre.
        float px1 = (float) (centerX - Math.sin(Math.toRadians(18)) * radius);
        float px2 = (float) (centerX + Math.sin(Math.toRadians(18)) * radius);
        float py1 = (float) (centerY + Math.cos(Math.toRadians(18)) * radius);
        float py2 = (float) (centerY + Math.sqrt(Math.pow((px2 - px1), 2)
                - Math.pow((radius / 2), 2)));
        float px4 = centerX + radius / 2;
        float py4 = py2;
        float px5 = centerX - radius / 2;
        float py5 = py2;
        float[] floats = new float[]{centerX, centerY, px1, py1, px4, py4, px5,
                py5, px2, py1, centerX, centerY};
        return floats;
    }

    /**
     * The points sit around the origin, not the touch centre: ten vertices alternating between
     * radius r and r2 every 36°, starting on the positive x axis.
     */
    private Path getCompletePath(float r, float r2) {
        Path path = new Path();
        path.moveTo(cos(0) * r, sin(0) * r);
        path.lineTo(cos(36) * r2, sin(36) * r2);
        path.lineTo(cos(72) * r, sin(72) * r);
        path.lineTo(cos(108) * r2, sin(108) * r2);
        path.lineTo(cos(144) * r, sin(144) * r);
        path.lineTo(cos(180) * r2, sin(180) * r2);
        path.lineTo(cos(216) * r, sin(216) * r);
        path.lineTo(cos(252) * r2, sin(252) * r2);
        path.lineTo(cos(288) * r, sin(288) * r);
        path.lineTo(cos(324) * r2, sin(324) * r2);
        path.close();
        return path;
    }

    /**
     * 运算默认的是弧度值，所以运算的时候要化成π的形式
     **/
    float cos(int a) {
        // Converts degrees to radians, so 180 becomes π.
        float rst = (float) Math.cos(a * Math.PI / 180);
        return rst;
    }

    float sin(int a) {
        float rst = (float) Math.sin(a * Math.PI / 180);
        return rst;
    }
}
