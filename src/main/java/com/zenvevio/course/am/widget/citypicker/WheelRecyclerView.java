/*
 * A fixed-height RecyclerView showing five rows, with HALF blank rows padded above and below the
 * data so that every data row can be snapped into the middle slot. Selection is kept as an index
 * into mData. Both a snap settling to rest and a tap on a row go through userSelect, which moves
 * the row to the middle and tells the listener only when the index changed. setData and setSelect
 * move the selection without notifying, so callers that refill dependent wheels must do so
 * themselves.
 */
package com.zenvevio.course.am.widget.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a vertical list of texts showing five rows; the row in the middle, between two
 * lines, is the selected one. Scrolling snaps a row into the middle and selects it; tapping a row
 * selects it too. The OnSelectListener hears each new selection made by the user.
 */
public class WheelRecyclerView extends RecyclerView {
    /**
     * Must stay odd for a single middle row; with 5, HALF is 2 and the middle slot lies between 2
     * and 3 row heights from the top.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int HALF = VISIBLE_ROWS / 2;

    private final List<String> mData = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private final WheelAdapter mAdapter = new WheelAdapter();
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels; measuring, the centre lines, the row views and the idle-scroll
     * rounding all rely on this one value.
     */
    private final int mItemHeight = CityWheelViewUtil.dp2px(40);
    /**
     * Index into mData, not an adapter position; adapter position is this plus HALF.
     */
    private int mSelected;
    private float mSelectTextSize = 16;
    private float mUnselectTextSize = 14;
    private int mSelectTextColor = Color.parseColor("#333333");
    private int mUnselectTextColor = Color.parseColor("#999999");
    private OnSelectListener mOnSelectListener;

    public WheelRecyclerView(Context context) {
        this(context, null);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        setAdapter(mAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
        new LinearSnapHelper().attachToRecyclerView(this);
        mLinePaint.setColor(Color.parseColor("#E0E0E0"));
        mLinePaint.setStrokeWidth(CityWheelViewUtil.dp2px(1));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops, the data row in the middle has adapter position first +
                // HALF, which is data index first, so first is passed on unchanged as the
                // selection.
                if (newState == SCROLL_STATE_IDLE) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    View top = mLayoutManager.findViewByPosition(first);
                    // If the top row is mostly scrolled out (its bottom above half a row, e.g.
                    // below 20dp of a 40dp row), the next row counts as the top one and the
                    // selection moves down by one.
                    if (top != null && top.getBottom() < mItemHeight / 2) {
                        first++;
                    }
                    userSelect(first);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is forced to exactly five rows whatever the layout asks for, e.g. 200dp for 40dp
        // rows; the width spec is kept.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // The two lines sit at the top and bottom of the middle slot, HALF and HALF + 1 rows down,
        // framing the selected row.
        c.drawLine(0, mItemHeight * HALF, getWidth(), mItemHeight * HALF, mLinePaint);
        c.drawLine(0, mItemHeight * (HALF + 1), getWidth(), mItemHeight * (HALF + 1), mLinePaint);
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Any new list starts at row 0, and the listener is not told; scrolling adapter position 0
        // to the top puts data row 0 in the middle.
        mSelected = 0;
        mAdapter.notifyDataSetChanged();
        // Putting adapter position n at the top with offset 0 places adapter position n + HALF,
        // which is data row n, in the middle slot.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /** Shows the row at this index in the middle, without telling the listener. */
    public void setSelect(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mSelected = position;
        // Rebinding all rows is what changes the text size and colour of the old and new
        // selection.
        mAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** The index of the selected row in the data given to setData. */
    public int getSelected() {
        return mSelected;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Font sizes are in sp, applied on the next bind, which the refresh below triggers at once.
     */
    public void setmSelectTextSize(float sp) {
        mSelectTextSize = sp;
        mAdapter.notifyDataSetChanged();
    }

    public void setmUnselectTextSize(float sp) {
        mUnselectTextSize = sp;
        mAdapter.notifyDataSetChanged();
    }

    private void userSelect(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // The change check happens before setSelect overwrites mSelected; snapping back onto the
        // same row still re-centres it but stays silent.
        boolean changed = position != mSelected;
        setSelect(position);
        if (changed && mOnSelectListener != null) {
            mOnSelectListener.onSelect(position, mData.get(position));
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, String data);
    }

    /** The data rows with HALF blank rows above and below, so the first and last can reach the middle. */
    private class WheelAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            // Converts the adapter position to a data index; the first and last HALF positions
            // give indexes outside the data and show blank text.
            final int index = position - HALF;
            boolean row = index >= 0 && index < mData.size();
            tv.setText(row ? mData.get(index) : "");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == mSelected ? mSelectTextSize : mUnselectTextSize);
            tv.setTextColor(index == mSelected ? mSelectTextColor : mUnselectTextColor);
            // Blank padding rows get a null listener, which also clears any listener left on a
            // recycled view, so taps on them do nothing.
            tv.setOnClickListener(row ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    userSelect(index);
                }
            } : null);
        }

        @Override
        public int getItemCount() {
            // For example, 3 names give 7 rows: 2 blank, 3 data, 2 blank.
            return mData.size() + 2 * HALF;
        }
    }
}
