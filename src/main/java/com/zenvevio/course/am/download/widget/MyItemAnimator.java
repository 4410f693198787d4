package com.zenvevio.course.am.download.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the downloading list: rows changed by progress updates are redrawn in place
 * (no change animation), removals and moves still animate.
 */
public class MyItemAnimator extends DefaultItemAnimator {
    public MyItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
