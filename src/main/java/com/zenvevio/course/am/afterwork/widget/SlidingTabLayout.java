package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The subject tab strip of the wrong-question books, public classes and downloads: the flyco SlidingTabLayout
 * (title tabs bound to a ViewPager through setViewPager, current tab, OnTabSelectListener).
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
