/*
 * RecyclerView that decides during each drag whether its parent may take over the touch stream. On
 * touch-down it forbids interception, and on every move it compares horizontal and vertical
 * movement since the previous event. Mostly horizontal movement keeps the gesture in this view,
 * while mostly vertical movement lets the parent intercept.
 */
package com.zenvevio.course.am.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenvevio.lib.core.log.Log;

public class HorizonRecyclerView extends RecyclerView {

    private static final String TAG = "HorizonRecyclerView";

    /**
     * Raw screen coordinates of the previous event, updated on down and on every move.
     */
    int lastX = -1;
    int lastY = -1;

    public HorizonRecyclerView(Context context) {
        super(context);
    }

    public HorizonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dealtX = 0;
                dealtY = 0;
                lastX = x;
                lastY = y;
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:

                // dealtX and dealtY start at 0 on every call, so they hold only this step's
                // change: moving from (100, 200) to (110, 203) gives 10 and 3, a horizontal step,
                // so the parent stays blocked.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);

                Log.i(TAG, "dealtX:=" + dealtX);
                Log.i(TAG, "dealtY:=" + dealtY);
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;

                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
