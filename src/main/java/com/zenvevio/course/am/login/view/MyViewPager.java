/*
 * A ViewPager that can give its pages a tablet-like turn and keeps a map from page position to an
 * object set by the caller. setTransitionEffect installs a PageTransformer that rotates each page
 * about its edge, or removes the transformer. findViewFromObject uses the adapter's
 * isViewFromObject to turn a stored object back into the child view that shows it.
 */
package com.zenvevio.course.am.login.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * The guide pages' ViewPager: remembers the view of each position (setObjectForPosition) and turns
 * the pages like a tablet (TransitionEffect.Tablet).
 */
public class MyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        Tablet
    }

    /**
     * Keyed by position; a second setObjectForPosition for the same position replaces the earlier
     * object.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.Tablet) {
            // false keeps the normal drawing order of the pages.
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages more than one width away from the centre get their rotation reset,
                    // because a reused page view could otherwise keep an old angle.
                    if (position < -1 || position > 1) {
                        page.setRotationY(0);
                        return;
                    }
                    // The page pivots on the edge next to the page it shares the screen with: at
                    // -0.5 it turns 15 degrees the other way around its right edge, and at 0.5 it
                    // turns 15 degrees around its left edge.
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() * 0.5f);
                    page.setRotationY(30f * position);
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * The view set for position, or null.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        if (o == null) {
            return null;
        }
        PagerAdapter adapter = getAdapter();
        // Searches the attached children for the one the adapter matches to the object; if none
        // matches, the object itself is returned when it is a View.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adapter != null && adapter.isViewFromObject(v, o)) {
                return v;
            }
        }
        return o instanceof View ? (View) o : null;
    }
}
