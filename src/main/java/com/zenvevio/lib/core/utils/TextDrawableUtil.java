package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Swaps the drawable at the right of a TextView (e.g. the up/down arrow of a filter tab). */
public class TextDrawableUtil {

    private final Context context;

    public TextDrawableUtil(Context context) {
        this.context = context;
    }

    public void setRightDrawable(int drawableRes, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] current = textView.getCompoundDrawables();
        textView.setCompoundDrawables(current[0], current[1], drawable, current[3]);
    }
}
