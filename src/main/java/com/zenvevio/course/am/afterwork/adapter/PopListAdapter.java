/*
 * Lists plain strings as single-choice rows: the row at selectPosition is drawn in red with its
 * tick shown, each other row in dark grey with the tick hidden. Changing the choice goes through
 * setSelectPosition, which redraws all rows so the old selection is cleared as well.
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

public class PopListAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 matches no position, so passing it leaves every row unselected.
     */
    private int selectPosition = -1;

    public PopListAdapter(Context context, ArrayList<String> datas, int selectPosition) {
        super(context, datas);
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one layout, so a single view type is enough.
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
        myHolder.tvClass.setText(mDatas.get(position));
        // Both branches set colour and tick because a recycled holder may still show another row's
        // selection state.
        if(selectPosition == position){
            myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.red_fe));
            myHolder.imgTick.setVisibility(View.VISIBLE);
        }else{
            myHolder.tvClass.setTextColor(context.getResources().getColor(R.color.black_33));
            myHolder.imgTick.setVisibility(View.GONE);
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
            // The white background is set once per holder since no bind changes it.
            itemView.setBackgroundColor(PopListAdapter.this.context.getResources().getColor(R.color.white));
        }
    }
}
