/*
 * Draws a straight line from the press point to the current point with a filled triangular head.
 * Each touchMove rebuilds both paths from scratch and picks one of eight direction cases to place
 * the tip and two barbs around the end point. drawShape strokes the line and fills the head with
 * the same paint. setLineScale grows the barbs and tip with the line width, and clearShape or
 * drawShape with clearAfter empties both paths.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.whiteboard.R;

/**
 * 画线性箭头
 */

public class Linearrow extends AbsShape {
    public static final String TAG = "Linearrow";
    /**
     * Kept only to read dimension resources in setLineScale.
     */
    private Context mContext;
    /**
     * Each barb sits this many radians off the reversed line direction.
     */
    private double kRamifyAngle = Math.PI / 6;//分支角度默认30°
    /**
     * Distance from the end point to each barb corner.
     */
    private int kRamifyLength = 10;//线的分支长度 10像素
    /**
     * How far the tip extends past the end point along the line direction.
     */
    private int ArrowLength = 10;//箭头的长度
    private final Path mPath;//线
    private final Path mPathArrow;//线的箭头
    //记录起始坐标系
    private float mStartX;
    private float mStartY;

    public Linearrow(ControlView whiteBoardView, int intCid) {
        super(whiteBoardView, intCid);
        mContext = whiteBoardView.getContext();
        mPaint.setStrokeCap(Paint.Cap.BUTT);//设置笔刷样式--"平头"
        mPaint.setStrokeJoin(Paint.Join.MITER);//设置图形交接出的样式--"箭头"处的样式

        mPath = new Path();//创建线Path
        mPathArrow = new Path();//创建线上箭头Path
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void touchMove(float x, float y) {
        //刷新操作
        mPath.reset();
        // Both paths are cleared on every move, so only the segment to the latest point and its
        // head remain.
        mPathArrow.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);//多重连线

        float xlength = x - mStartX;//两点之间的x轴值差
        float ylength = y - mStartY;//两点之间的y轴值差
        // angel is the line's angle to the horizontal, in [0, π/2], and the branches below supply
        // the signs. A vertical line divides by zero, giving infinity and an atan of π/2. A
        // zero-length drag gives NaN, but then no head is built.
        double tan = Math.abs(ylength / xlength);//y1与x1轴夹角" y1/x1=tan "
        double angel = Math.atan(tan);//夹角的弧度  ****注意****

        //线的终点，分支坐标都以它为基准
        float endX = x;
        float endY = y;

        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;//定义分支上的值
        //X_Y当前的坐标系可以假设为直角坐标系
        if (xlength > 0 && ylength < 0) {
            //第4象限
            x1 = (float) (endX - kRamifyLength * Math.cos(angel - kRamifyAngle));
            // Screen y grows downward, so this branch is a drag right and up; the other diagonal
            // branches use the same geometry with signs and sin/cos swapped.
            y1 = (float) (endY + kRamifyLength * Math.sin(angel - kRamifyAngle));

            //箭头的最大尖点位于,x轴正方向 x+1 线->水平时的位置
            x = (float) (endX + ArrowLength * Math.cos(angel));
            y = (float) (endY - ArrowLength * Math.sin(angel));

            x2 = (float) (endX - kRamifyLength * Math.sin((Math.PI / 2) - kRamifyAngle - angel));
            y2 = (float) (endY + kRamifyLength * Math.cos((Math.PI / 2) - kRamifyAngle - angel));

        } else if (xlength < 0 && ylength < 0) {
            //第3限
            x1 = (float) (endX - kRamifyLength * Math.sin(kRamifyAngle + angel - (Math.PI / 2)));
            y1 = (float) (endY + kRamifyLength * Math.cos(kRamifyAngle + angel - (Math.PI / 2)));

            //箭头的最大尖点位于,x轴负方向 x-1 线->水平时的位置
            x = (float) (endX - ArrowLength * Math.cos(angel));
            y = (float) (endY - ArrowLength * Math.sin(angel));

            x2 = (float) (endX + kRamifyLength * Math.cos(angel - kRamifyAngle));
            y2 = (float) (endY + kRamifyLength * Math.sin(angel - kRamifyAngle));
        } else if (xlength < 0 && ylength > 0) {
            //第2象限
            x1 = (float) (endX + kRamifyLength * Math.cos(angel - kRamifyAngle));
            y1 = (float) (endY - kRamifyLength * Math.sin(angel - kRamifyAngle));

            //箭头的最大尖点位于,x轴负方向 x-1 线->水平时的位置
            x = (float) (endX - ArrowLength * Math.cos(angel));
            y = (float) (endY + ArrowLength * Math.sin(angel));

            x2 = (float) (endX - kRamifyLength * Math.sin(angel + kRamifyAngle - (Math.PI / 2)));
            y2 = (float) (endY - kRamifyLength * Math.cos(angel + kRamifyAngle - (Math.PI / 2)));
        } else if (xlength > 0 && ylength > 0) {
            //第1象限
            x1 = (float) (endX - kRamifyLength * Math.cos(angel - kRamifyAngle));
            // Drag right and down. Example: press (0,0), current (30,40), both lengths 10: angel
            // is 53.13°, barb (20.80, 36.07), tip (36, 48), other barb (28.80, 30.07); each barb
            // lies 10 from the end and 30° off the reversed line.
            y1 = (float) (endY - kRamifyLength * Math.sin(angel - kRamifyAngle));

            //箭头的最大尖点位于,x轴正方向 x+1 线->水平时的位置
            x = (float) (endX + ArrowLength * Math.cos(angel));
            y = (float) (endY + ArrowLength * Math.sin(angel));

            x2 = (float) (endX + kRamifyLength * Math.sin(angel + kRamifyAngle - (Math.PI / 2)));
            y2 = (float) (endY - kRamifyLength * Math.cos(angel + kRamifyAngle - (Math.PI / 2)));
        } else if (xlength > 0 && ylength == 0) {
            //水平向右
            x1 = (float) (x - kRamifyLength * Math.cos(kRamifyAngle));
            // Horizontal case: angel is 0, so the tip lands ArrowLength right of the end, with
            // barbs above and below. Example: end (100,0), lengths 10 gives barbs (91.34, -5) and
            // (91.34, 5) and tip (110, 0).
            y1 = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));

            //箭头的最大尖点位于,x轴正方向 x+1 线->水平时的位置
            x = (float) (x + ArrowLength * Math.cos(angel));

            x2 = x1;
            y2 = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));
        } else if (xlength < 0 && ylength == 0) {
            //水平向左
            x1 = (float) (x + kRamifyLength * Math.cos(kRamifyAngle));
            y1 = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));

            //箭头的最大尖点位于,x轴负方向 x-1 线->水平时的位置
            x = (float) (x - ArrowLength * Math.cos(angel));

            x2 = x1;
            y2 = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));
        } else if (xlength == 0 && ylength < 0) {
            //垂直向上
            x1 = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            // Vertical case: angel is π/2 from the infinite tangent, so sin(angel) is 1 and the
            // tip sits a full ArrowLength beyond the end.
            y1 = (float) (y + kRamifyLength * Math.cos(kRamifyAngle));

            //箭头的最大尖点位于,y轴负方向 y-1 线->垂直时的位置
            y = (float) (y - ArrowLength * Math.sin(angel));

            x2 = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            y2 = y1;
        } else if (xlength == 0 && ylength > 0) {
            //垂直向下
            x1 = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            y1 = (float) (y - kRamifyLength * Math.cos(kRamifyAngle));

            //箭头的最大尖点位于,y轴正方向 y+1 线->垂直时的位置
            y = (float) (y + ArrowLength * Math.sin(angel));
            x2 = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            y2 = y1;
        }
        //画箭头处理的尖锐角路径
        if (xlength != 0 || ylength != 0) {
            // The closed triangle tip, barb, barb is filled in drawShape. Every drag with a
            // nonzero length matches exactly one branch above, so the barbs never keep their
            // initial zeros here.
            mPathArrow.moveTo(x, y);
            mPathArrow.lineTo(x1, y1);
            mPathArrow.lineTo(x2, y2);
            mPathArrow.close();
        }
    }

    @Override
    public void drawShape(Canvas canvas,boolean clearAfter) {
        if (canvas != null) {
            // One paint is switched between styles, stroked for the line and filled for the head,
            // and is left in fill style.
            mPaint.setStyle(Paint.Style.STROKE);//设置非填充
            canvas.drawPath(mPath, mPaint);//通过画布绘制多点形成的图形
            mPaint.setStyle(Paint.Style.FILL);//设置填充
            canvas.drawPath(mPathArrow, mPaint);//通过画布绘制多点形成的图形
        }
        if(clearAfter){
            mPath.reset();
            mPathArrow.reset();
        }
    }

    @Override
    public void setPaintColor(int intColor) {
        mPaint.setColor(intColor);
    }

    @Override
    public void setPaintWinth(float penWidth) {
        Log.i(TAG, "penWidth:" + penWidth);
        mPaint.setStrokeWidth(penWidth);
    }

    @Override
    public void clearShape() {
        mPath.reset();
        mPathArrow.reset();
    }

    public void setLineScale(float lineScale) {
        // A scale of 0 leaves the current lengths unchanged.
        if (lineScale == 0) return;
        int pwidth = (int) lineScale;
        // The width is truncated to int and added to two dimension resources; the new lengths take
        // effect on the next touchMove.
        kRamifyLength = (mContext.getResources().getDimensionPixelOffset(R.dimen.x17) + pwidth);//分支长度为x17尺寸+线宽
        ArrowLength = (mContext.getResources().getDimensionPixelOffset(R.dimen.x10) + pwidth);//箭头长度为x10尺寸+线宽
    }
}
