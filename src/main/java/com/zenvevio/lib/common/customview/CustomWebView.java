/*
 * Adds nothing to WebView; its two constructors allow creation either directly in code or by
 * inflation from layout XML.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView created in code for detail pages.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
