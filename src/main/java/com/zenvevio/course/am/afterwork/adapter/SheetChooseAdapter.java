/*
 * Fills a grid of numbered cells from SheetUnitBean rows, with one view type, so every holder is a
 * SheetHolder. Each cell shows the row's zero-based index plus one and takes its background from
 * answerState. Any state outside 1 to 4, STATE_UNDONE included, falls to the undone background
 * with grey text, while the other four states use white text.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;

import java.util.ArrayList;

/**
 * Answer-sheet grid: one round number per question (index + 1), coloured by its answerState.
 */
public class SheetChooseAdapter extends BaseRecyclerAdapter<SheetResultBean.SheetUnitBean> {
    /** answerState values the homework pages and the server use. */
    public static final int STATE_UNDONE = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_RIGHT = 2;
    public static final int STATE_WRONG = 3;
    public static final int STATE_PART_RIGHT = 4;

    public SheetChooseAdapter(Context context, ArrayList<SheetResultBean.SheetUnitBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new SheetHolder(inflater.inflate(R.layout.item_sheet_choose, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        SheetHolder sheetHolder = (SheetHolder) holder;
        SheetResultBean.SheetUnitBean bean = mDatas.get(position);
        // Index 0 shows "1" and index 9 shows "10"; the int is turned into a String because
        // setText(int) would read it as a string resource id.
        sheetHolder.tvNumber.setText(String.valueOf(bean.getIndex() + 1));
        int background;
        int textColor = R.color.white;
        switch (bean.getAnswerState()) {
            case STATE_DONE:
                background = R.drawable.bg_sheet_done;
                break;
            case STATE_RIGHT:
                background = R.drawable.bg_round_green;
                break;
            case STATE_WRONG:
                background = R.drawable.bg_round_red;
                break;
            case STATE_PART_RIGHT:
                background = R.drawable.bg_round_yellow;
                break;
            // Unknown states, such as 7 or a negative value, also land here, so they look exactly
            // like unanswered cells.
            default:
                background = R.drawable.bg_sheet_undone;
                textColor = R.color.black_66;
                break;
        }
        sheetHolder.tvNumber.setBackgroundResource(background);
        // getColor resolves the colour resource id first; passing textColor straight to
        // setTextColor would treat the resource id itself as an ARGB value.
        sheetHolder.tvNumber.setTextColor(context.getResources().getColor(textColor));
    }

    static class SheetHolder extends BaseViewHolder {
        final TextView tvNumber;

        SheetHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
