/*
 * Item decoration that reserves the drawable's intrinsic height above each row in getItemOffsets
 * and paints the drawable into that reserved gap in onDraw, across the list's padded width. Row 0
 * gets the gap and the divider only when showFirst is set.
 */
package com.zenvevio.lib.common.basecomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal divider drawable between the rows of a vertical list. With showFirst, a divider is
 * also put above the first row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean showFirst;

    public DividerItemDecoration(Context context, int drawableRes, boolean showFirst) {
        this.mDivider = ContextCompat.getDrawable(context, drawableRes);
        this.showFirst = showFirst;
    }

    private int dividerHeight() {
        // Drawables with no intrinsic height report -1, which is clamped to 0 so no space is
        // reserved; a missing drawable also gives 0.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no extra offset.
        if (position == RecyclerView.NO_POSITION) return;
        if (position > 0 || showFirst) {
            outRect.top = dividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same skip rules as getItemOffsets, so the divider is drawn only where space was
            // reserved.
            if (position == RecyclerView.NO_POSITION || (position == 0 && !showFirst)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider ends at the row's top margin edge; e.g. a 2px divider over a row at top
            // 100 with no margin spans 98 to 100.
            int bottom = child.getTop() - params.topMargin;
            mDivider.setBounds(left, bottom - height, right, bottom);
            mDivider.draw(c);
        }
    }
}
