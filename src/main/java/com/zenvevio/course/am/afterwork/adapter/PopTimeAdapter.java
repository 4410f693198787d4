/*
 * Lists year or month strings for a picker and marks the entry at selectPosition. In year mode the
 * selected row is red on white and the others grey on a light background, with no tick; in month
 * mode the selected row is red with a tick. The two-argument setSelectPosition swaps in a new list
 * together with the choice so both change in one redraw.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;

import java.util.ArrayList;

public class PopTimeAdapter extends BaseRecyclerAdapter<String> {
    private int selectPosition = -1;
    /**
     * Fixed at construction; decides both the suffix added to each label and how the selection is
     * shown.
     */
    private boolean isYear;

    public PopTimeAdapter(Context context, ArrayList<String> datas, int selectPosition, boolean isYear) {
        super(context, datas);
        this.selectPosition = selectPosition;
        this.isYear = isYear;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectPosition(ArrayList<String> mDatas, int selectPosition) {
        // The adapter keeps the caller's list reference itself, and list and position are both set
        // before notifyDataSetChanged so the redraw never pairs the new position with the old
        // list.
        this.mDatas = mDatas;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_time_item, parent, false);
        return new PopListHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        PopListHolder myHolder = (PopListHolder) holder;
        if (isYear) {
            // Position 0 is shown as it is and every later entry gets 年 appended.
            myHolder.tvClass.setText(position == 0 ? mDatas.get(position) : mDatas.get(position) + "年");
            // Year mode never shows the tick; the background colour marks the choice instead, so
            // both branches set it for recycled holders.
            myHolder.imgTick.setVisibility(View.GONE);
            if (selectPosition == position) {
                myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.red_fe));
                myHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.black_33));
                myHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_f4f5f7));
            }
        } else {
            // Month mode appends 月 to every entry, position 0 included, and uses the tick rather
            // than the background to mark the choice.
            myHolder.tvClass.setText(mDatas.get(position) + "月");
            if (selectPosition == position) {
                myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.red_fe));
                myHolder.imgTick.setVisibility(View.VISIBLE);
            } else {
                myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.black_33));
                myHolder.imgTick.setVisibility(View.GONE);
            }
        }
    }

    public class PopListHolder extends BaseViewHolder {
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.img_tick)
        ImageView imgTick;

        public PopListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
