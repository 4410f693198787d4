/*
 * Adds grid spacing to RecyclerView items. Every item gets space on its left and top and none on
 * its right; items in the last row also get space below. getItemOffsets takes a 1-based position
 * and the span count from getSpanCount, works out the item's row and the total number of rows, and
 * compares them.
 */
package com.zenvevio.course.am.order;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * @description space的分割线
 */
public class SetMealSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels, applied to item edges through outRect.
     */
    private int space;

    public SetMealSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getLayoutManager().getPosition(view) + 1;// item position
        int spanCount = getSpanCount(parent);// 列数
        int childCount = parent.getAdapter().getItemCount();// 总个数
        // Rounds up. With 7 items and 3 spans, 7 % 3 is 1, so the total is 7 / 3 + 1 = 3 rows.
        childCount = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;// 总行数
        // 当前行位置
        int itemPosition = position % spanCount == 0 ? position / spanCount
                : position / spanCount + 1;
        if (itemPosition == childCount) {
            outRect.set(space, space, 0, space);
        } else
            outRect.set(space, space, 0, 0);
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
