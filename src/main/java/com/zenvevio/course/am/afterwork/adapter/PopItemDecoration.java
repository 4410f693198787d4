/*
 * Spaces the cells of a grid so gaps appear only between cells: each cell outside the first column
 * gets space on its left, and each row below the first gets space on its top, while right and
 * bottom offsets stay 0. Row and column come from the layout position and the span count of a
 * GridLayoutManager or StaggeredGridLayoutManager, assuming each cell takes one span.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class PopItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public PopItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        long itemId = parent.getChildItemId(view);
        if (itemId != 0) {
            int pos = parent.getChildLayoutPosition(view);
            // For any other layout manager this is -1: each position then lands in column 1 and
            // only rows after the first get top space, which spaces a plain vertical list.
            int spanCount = getSpanCount(parent);
            int childCount = parent.getAdapter().getItemCount();
            // Total rows, rounded up: 7 cells in 3 spans give 7/3 = 2 plus 1 for the remainder, so
            // 3 rows.
            int newSpan=childCount%spanCount==0?childCount/spanCount:(childCount/spanCount)+1;//总行数
            // With spanCount 3, position 4 is row 4/3+1 = 2 and column 4%3+1 = 2, so it gets both
            // top and left space.
            int rowLine = pos / spanCount + 1;//网格布局的行号
            int columnLine = pos % spanCount + 1;//当前位置的列号
            if (rowLine == 1) {//第一行顶部不留空
                if (columnLine == 1) {//第一列不留空
                } else if (columnLine == spanCount) {//最后一列左边留空
                    outRect.left = space;
                } else {//其他列左边留空
                    outRect.left = space;
                }
            } else if (rowLine == newSpan) {//最后一行顶部留空
                outRect.top = space;
                if (columnLine == 1) {//第一列
                } else if (columnLine == spanCount) {//最后一列
                    outRect.left = space;
                } else {//其他列
                    outRect.left = space;
                }
            } else {//其它行顶部留空
                outRect.top = space;
                if (columnLine == 1) {//第一列
                } else if (columnLine == spanCount) {//最后一列
                    outRect.left = space;
                } else {//其他列
                    outRect.left = space;
                }
            }
        }
    }

    /**
     * Only the two grid managers report a span count; anything else, including no layout manager,
     * yields -1.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            return -1;
        }
    }
}
