/*
 * Draws a ring with a full background circle in defaultColor and a foreground arc in showColor
 * that grows clockwise from the top, one degree at a time. setRadius stores the target sweep in
 * degrees and, after a one-second delay, starts the runnable. The runnable adds a degree per step
 * with a 1 ms delay and invalidates, so onDraw sweeps drawRadius degrees. The handler is dropped
 * when the target is reached or the view detaches, and setRadius recreates it when needed.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.lib.common.R;

public class CircleArcView extends View {

    public float radius = 0;
    public float drawRadius = 0;
    private static final String TAG = "CircleArcView";
    private Paint paint = new Paint();
    private int center;
    private int outerCircle;
    private int innerCircle;
    private int ringWidth;
    private int defaultColor;
    private int showColor;

    /**
     * drawRadius is not reset, so a later call continues from the current sweep; if the new target
     * is below it, the first step snaps drawRadius down to the target.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, 1000);
    }

    public CircleArcView(Context context) {
        this(context,null,0);
    }

    public CircleArcView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }
    public CircleArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleArcView);
        defaultColor= typedArray.getColor(R.styleable.CircleArcView_default_color,context.getResources().getColor(R.color.black_999));
        showColor= typedArray.getColor(R.styleable.CircleArcView_show_color,context.getResources().getColor(R.color.black_f0));
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the width is used, for both the center x and y, so the ring assumes a square view.
        // Example with width 200 and no padding: center 100, outerCircle 100, innerCircle 100 - 25
        // = 75, ringWidth 25.
        center = getWidth() / 2;
        outerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight());//控件尺寸减去内边距，圆的半径
        innerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight() - outerCircle / 4);//圆环内边
        ringWidth = outerCircle - innerCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(center, center, outerCircle, paint);

        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(center, center, innerCircle - 1, paint);

        paint.setStrokeWidth(ringWidth);

        //扇形
        int i = center - (innerCircle + ringWidth / 2);
        // The box sits on the ring's middle radius, innerCircle + ringWidth/2, because a stroke is
        // centered on its path; with the numbers above it runs from 13 to 187, and the 25 px
        // stroke covers radii of about 75 to 100.
        int i1 = center + (innerCircle + ringWidth / 2);

        RectF rectF = new RectF(i, i, i1, i1);
        paint.setColor(defaultColor);
        canvas.drawArc(rectF, 0, 360, false, paint);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(showColor);


        // 270 degrees is the top of the circle in canvas angles, and a positive sweep grows the
        // arc clockwise.
        canvas.drawArc(rectF, 270, drawRadius, false, paint);

        super.onDraw(canvas);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Field initializers run in each constructor after super returns, so a handler exists before
     * setRadius is first called; Handler() binds to the constructing thread's Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            handler.post(runnable);
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run advances one degree, so a target of 90 takes about 90 steps after the
            // initial one-second delay.
            drawRadius += 1;
            if (drawRadius < radius) {
                invalidate();
                handler.postDelayed(runnable, 1);
            } else {
                drawRadius = radius;
                invalidate();
                // Clearing the handler here means the next setRadius builds a new one before
                // posting.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler = null;
                }
            }
        }
    };
}
