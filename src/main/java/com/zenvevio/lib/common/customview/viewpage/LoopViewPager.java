/*
 * A posted runnable acts as a timer on the view's message queue: each tick moves one page and
 * posts itself again after interval ms. setAutoLoop replaces any pending tick. Detach cancels the
 * timer and attach starts it again.
 */
package com.zenvevio.lib.common.customview.viewpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Banner ViewPager that, while auto loop is on, moves to the next page every interval ms and
 * from the last page back to the first.
 */
public class LoopViewPager extends ViewPager {
    private boolean autoLoop;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Returns without reposting, which ends the chain; only setAutoLoop or a new attach
            // starts it again.
            if (!autoLoop || adapter == null || adapter.getCount() < 2) return;
            int item = getCurrentItem() + 1;
            // Smooth scrolling is used only for forward steps. With 3 pages and current page 2,
            // item is 3, so the pager jumps to 0 without animation.
            setCurrentItem(item >= adapter.getCount() ? 0 : item, item < adapter.getCount());
            postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoop(boolean autoLoop, int interval) {
        this.autoLoop = autoLoop;
        this.interval = interval;
        // Removing first keeps a second call from starting a second chain that would double the
        // speed.
        removeCallbacks(next);
        if (autoLoop && interval > 0) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer with the stored settings; removing first avoids a duplicate chain.
        if (autoLoop && interval > 0) {
            removeCallbacks(next);
            postDelayed(next, interval);
        }
    }
}
