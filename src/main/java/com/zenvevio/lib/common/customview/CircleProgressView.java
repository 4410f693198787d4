/*
 * Draws a circular progress indicator: a ring, a white arc from the top sized by mProgress over
 * mMaxProgress, the progress number followed by "%", and up to two hint lines above and below.
 * Everything is laid out in onDraw from the view's size on each pass. One Paint is reused, and its
 * color, stroke, style and text size are changed step by step, so the order of those calls decides
 * how each element looks.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.lib.common.R;

public class CircleProgressView extends View {

    private static final String TAG = "CircleProgressBar";
    private final Context mContext;


    //圆圈宽度
    private final int mCircleLineStrokeWidth = 8;

    //文字宽度
    private final int mTxtStrokeWidth = 2;

    //最大进度
    private int mMaxProgress = 100;

    //主进度
    private int mProgress = 0;

    //矩形
    private final RectF mRectF;

    //画笔
    private final Paint mPaint;

    //内容hint
    private String mTxtHint1 = "掌握度";
    //内容hint
    private String mTxtHint2;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();

        // The smaller side is used for both dimensions, and drawing starts at the top-left corner,
        // so on a non-square view the figure fills the top-left square instead of being centered.
        if (width != height) {
            int min = Math.min(width, height);
            width = height = min;
        }


        // 设置画笔相关属性
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#88fc945f"));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Insetting by half of the 8 px stroke keeps the ring's outer edge inside the square,
        // since a stroke is centered on its path.
        mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
        mRectF.top = mCircleLineStrokeWidth / 2; // 左上角y
        mRectF.right = width - mCircleLineStrokeWidth / 2; // 右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth / 2; // 右下角y


        // 画出最外层的大圆环
        canvas.drawArc(mRectF, -90, 360, false, mPaint);


        // 画进度条
        mPaint.setColor(Color.parseColor("#ffffff"));

        // The sweep is the progress fraction of 360 degrees, clockwise from the top; progress 30
        // of 100 gives 108 degrees. The float cast avoids integer division, which would give 0 for
        // any progress below the maximum.
        canvas.drawArc(mRectF, -90, ((float) mProgress / mMaxProgress) * 360, false, mPaint);


        // 设置画笔相关属性
        mPaint.setStrokeWidth(mTxtStrokeWidth);

        //数字
        String text = "" + mProgress;

        // For a 200 px square this is 50, which puts the number's baseline at 120 + 25 = 145.
        int txtHalfHeight = height / 4;//文字高
        mPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_36sp));

        int textWidth = (int) mPaint.measureText(text, 0, text.length());//文字宽

        mPaint.setStyle(Paint.Style.FILL);

        // The number and "%" are drawn in the white set for the progress arc, because the color is
        // not changed before them.
        canvas.drawText(text, width / 2 - textWidth / 2 - 10, height / 5 * 3 + txtHalfHeight / 2, mPaint);

        mPaint.setStrokeWidth(mTxtStrokeWidth);
        // The "%" starts at the number's right edge; both are shifted 10 px left of center.
        mPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_24sp));

        mPaint.setStyle(Paint.Style.FILL);
        //百分比
        canvas.drawText("" + "%", width / 2 + textWidth / 2 - 10, height / 5 * 3 + txtHalfHeight / 2, mPaint);


        if (!TextUtils.isEmpty(mTxtHint1)) {
            // 设置画笔相关属性
            mPaint.setStrokeWidth(mTxtStrokeWidth);

            String text2 = mTxtHint1;

            int txtHalfHeight2 = height / 8;//文字高
            mPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_28px));
            // This color stays on the Paint, so hint 2 below is drawn in it too; when hint 1 is
            // empty, hint 2 keeps the white.
            mPaint.setColor(Color.parseColor("#fed6c8"));

            int textWidth2 = (int) mPaint.measureText(text2, 0, text2.length());//文字宽

            mPaint.setStyle(Paint.Style.FILL);

            // The baseline is h/4 + h/16, e.g. 50 + 12 = 62 for a 200 px square.
            canvas.drawText(text2, width / 2 - textWidth2 / 2, height / 4 + txtHalfHeight2 / 2, mPaint);
        }

        if (!TextUtils.isEmpty(mTxtHint2)) {
            // 设置画笔相关属性
            mPaint.setStrokeWidth(mTxtStrokeWidth);

            String text3 = mTxtHint2;

            int txtHalfHeight3 = height / 8;//文字高
            // Hint 2's text size is an eighth of the height in pixels rather than a dimension
            // resource, so it scales with the view; its baseline is 3h/4 + h/16, e.g. 150 + 12 =
            // 162 for 200 px.
            mPaint.setTextSize(txtHalfHeight3);

            int textWidth3 = (int) mPaint.measureText(text3, 0, text3.length());//文字宽

            mPaint.setStyle(Paint.Style.FILL);

            canvas.drawText(text3, width / 2 - textWidth3 / 2, 3 * height / 4 + txtHalfHeight3 / 2, mPaint);
        }
    }

    /**
     * 获取最大进度
     *
     * @return
     */
    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * No invalidate here, so a new maximum shows only on the next redraw, for example after
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    /**
     * 设置当前进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }


    /**
     * 设置当前进度
     *
     * @param progress
     */
    public void setProgressNotInUiThread(int progress) {
        // postInvalidate lets this be called from a worker thread, whereas setProgress uses
        // invalidate and must run on the UI thread.
        this.mProgress = progress;
        this.postInvalidate();
    }

    /**
     * 获得提示文字1
     *
     * @return
     */
    public String getmTxtHint1() {
        return mTxtHint1;
    }

    /**
     * 设置提示文字1
     *
     * @param mTxtHint1
     */
    public void setmTxtHint1(String mTxtHint1) {
        // The hint setters do not redraw either; the new text appears on the next onDraw.
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }
}
