/*
 * Spaces a list whose first item stands alone while later items cycle through three columns:
 * position 0 keeps the default offsets, and each later item gets a bottom offset plus left and
 * right insets chosen by its column.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SubjectItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SubjectItemDecoration(int space){
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            // Columns count from position 1: position 1 gives 0%3 = 0, the left column; position 5
            // gives 4%3 = 1, the middle; position 6 gives 2, the right. Outer edges get full space
            // and inner edges half, so two neighbouring halves add up to one space; for space 20
            // the middle column gets 10 on each side.
            int pos = (position - 1) % 3;
            if (pos == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else if (pos == 1) {
                outRect.left = space / 2;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space;
            }
            outRect.bottom = space;
        }
    }
}
