/*
 * Spaces the homework cards: each row gets left, top and right offsets of space pixels, and the
 * last row also gets a bottom offset so the list ends with a gap.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeWorkItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HomeWorkItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        long itemId = parent.getChildItemId(view);
        // Views with item id 0 get no offset; without stable ids getChildItemId returns
        // RecyclerView.NO_ID (-1), which is not 0, so then every view is spaced.
        if (itemId != 0) {
            int pos = parent.getChildLayoutPosition(view);
            if (pos == parent.getAdapter().getItemCount() - 1) {//最后一项四周留空
                outRect.top = space;
                outRect.bottom = space;
                outRect.left = space;
                outRect.right = space;
            } else {
                outRect.left = space;
                outRect.top = space;
                outRect.right = space;
            }
        }
    }
}
