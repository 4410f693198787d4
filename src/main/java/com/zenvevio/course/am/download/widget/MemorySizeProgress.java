/*
 * Draws a bar for external storage use: a coloured child view whose width is the used share of
 * total external storage times the screen width, with centred text giving the remaining free
 * space. Colours come from the MemorySizeProgress styleable, with resource colours as defaults.
 * update() recomputes the width and the text after storage has changed.
 */
package com.zenvevio.course.am.download.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.FileSizeUtil;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.text.DecimalFormat;

/**
 * 自定义显示剩余空间的progress
 */
public class MemorySizeProgress extends RelativeLayout {
    //颜色
    private int progressBackgroundColor;
    private int progressColor;
    private int progressTextColor;
    //上下文
    private Context context;
    //进度条
    private final View progressView;
    //文字
    private final TextView textView;

    public MemorySizeProgress(Context context) {
        this(context,null);
    }

    public MemorySizeProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemorySizeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setBackgroundColor(context.getResources().getColor(R.color.color_ffefe7));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MemorySizeProgress);

        // Attributes are read by position 0, 1 and 2, so the attribute order in the styleable must
        // stay background, progress, text.
        progressBackgroundColor = typedArray.getColor(0,context.getResources().getColor(R.color.color_ffefe7));
        progressColor = typedArray.getColor(1,context.getResources().getColor(R.color.color_ffd7c3));
        progressTextColor = typedArray.getColor(2,context.getResources().getColor(R.color.color_ae622c));
        typedArray.recycle();
        setBackgroundColor(progressBackgroundColor);

        //计算进度条长度
        float useSize = FileSizeUtil.getTotalExternalMemorySize() - FileSizeUtil.getAvailableExternalMemorySize();
        // Example: total 64 GB with 16 GB available gives 48 GB used and a ratio of 0.75; on a
        // 1080 px wide screen the bar is 810 px.
        float oneUnitSize = useSize * 1.0f / FileSizeUtil.getTotalExternalMemorySize();
        // Width is measured against the screen width, not this view's own width.
        int widthSize = (int) (ScreenUtils.getScreenWidth(context) * oneUnitSize);

        LayoutParams layoutParams = new LayoutParams(widthSize,LayoutParams.WRAP_CONTENT);
        progressView = new View(context);
        progressView.setBackgroundColor(progressColor);
        progressView.setLayoutParams(layoutParams);

        addView(progressView);

        //定义中间的文字
        textView = new TextView(context);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams1);
        textView.setTextSize(13);
        textView.setTextColor(progressTextColor);
        textView.setText("剩余" + getAvailableSize() + "可用");

        textView.setLayoutParams(layoutParams1);
        addView(textView);

    }

    public void update() {
        float useSize = FileSizeUtil.getTotalExternalMemorySize() - FileSizeUtil.getAvailableExternalMemorySize();
        float oneUnitSize = useSize * 1.0f / FileSizeUtil.getTotalExternalMemorySize();
        int widthSize = (int) (ScreenUtils.getScreenWidth(context) * oneUnitSize);
        // Resizes the existing layout params in place with the same calculation used in the
        // constructor.
        progressView.getLayoutParams().width = widthSize;
        textView.setText("剩余" + getAvailableSize() + "可用");
        invalidate();
    }

    private String getAvailableSize() {
        // Free bytes are converted to MiB. At 1024 MiB or more the value is shown in GiB with one
        // decimal, e.g. 1536 MiB gives "1.5G"; below that it is shown in MiB, e.g. 700 MiB gives
        // "700.0M".
        float useSize = FileSizeUtil.getAvailableExternalMemorySize() * 1.0f / (1024 * 1024);
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        if (useSize >= 1024){
            return decimalFormat.format(FileSizeUtil.getAvailableExternalMemorySize() * 1.0f / (1024 * 1024 * 1024)) + "G";
        } else {
            return decimalFormat.format(useSize) + "M";
        }
    }

}
