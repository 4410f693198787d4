/*
 * Lays out fixed-height text rows in a vertical box inside the scroll view. It pads them with
 * offset blank rows at each end, so the first and last real items can reach the middle of a window
 * that is 2*offset+1 rows tall. setItems and setOffset both rebuild the rows, select the first
 * real item and scroll to the top. When a touch lifts, a runnable checks the scroll position every
 * 50 ms until it stops moving. It then snaps to the nearest row, recolours the rows and notifies
 * the listener.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows offset items above and below the selected one and snaps to an
 * item when scrolling stops. The listener gets the index counted with the offset's blank rows
 * (item i of setItems is reported as i + offset).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Blank padding rows plus items, in the same order as the children of views, so an index
     * selects both a text and its TextView.
     */
    private final List<String> rows = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    /**
     * An index into rows, kept between offset and rows.size() - offset - 1 by select.
     */
    private int selectedIndex = 1;
    private int lastScrollY;
    private OnWheelViewListener listener;

    private final Runnable scrollStop = new Runnable() {
        @Override
        public void run() {
            // The position still changed since the last check, so the fling is still running;
            // record it and check again 50 ms later.
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Rounds to the nearest row. With itemHeight 120 and scrollY 190: 190 / 120 = 1.58,
            // which rounds to 2, so it scrolls to 240 and, with offset 1, selects row 3.
            int index = Math.round(getScrollY() / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index + offset);
            if (listener != null) {
                listener.onSelected(selectedIndex, rows.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp in pixels; the window height and the snap maths both depend on this value.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        rebuild();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        rebuild();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        rows.clear();
        for (int i = 0; i < offset; i++) rows.add("");
        rows.addAll(items);
        for (int i = 0; i < offset; i++) rows.add("");
        views.removeAllViews();
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setText(row);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // With no params yet, the view gets new params of window height; otherwise only the height
        // of the existing params is changed.
        setLayoutParams(getLayoutParams() == null
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * (offset * 2 + 1))
                : resize());
        select(offset);
        scrollTo(0, 0);
    }

    private android.view.ViewGroup.LayoutParams resize() {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        params.height = itemHeight * (offset * 2 + 1);
        return params;
    }

    private void select(int index) {
        // Clamps into the real-item range. With offset 1 and 5 items, rows has 7 entries and the
        // index stays within 1..5. With no items it falls back to offset, which is a blank row.
        selectedIndex = Math.max(offset, Math.min(index, rows.size() - offset - 1));
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Snapping waits for the finger to lift; any earlier pending check is removed so that only
        // one polling chain runs.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollStop);
            postDelayed(scrollStop, 50);
        }
        return super.onTouchEvent(ev);
    }
}
