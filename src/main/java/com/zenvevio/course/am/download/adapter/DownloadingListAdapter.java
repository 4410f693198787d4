/*
 * Shows lesson downloads as RecyclerView rows, each bound from one LessonInfoBean in the base
 * adapter's mDatas list. onBindViewHolder finds the list index with getRealPosition and fills the
 * row in onBind. When a click listener is set, it also attaches a row click that reports the
 * holder, adapter, index and view type. A shared edit flag, toggled by editNotifyChanged, switches
 * bound rows between a selection icon and a status label, and a full data-set refresh rebinds
 * them. removeItem deletes from mDatas and sends removal and range-change notifications so later
 * rows rebind with shifted indices.
 */
package com.zenvevio.course.am.download.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class DownloadingListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {

    /**
     * The only view type this adapter reports, via getDefItemViewType; onBindViewHolder sends it,
     * and any unknown type, to the item branch.
     */
    public static final int TYPE_ITEM = 3;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Read in onBind for each row bound; editNotifyChanged changes it and triggers a refresh in
     * the same call.
     */
    private boolean isEdit;

    public boolean isEditMode() {
        return isEdit;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields through the binding class when
     * the holder is constructed.
     */
    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_choose)
        ImageView tvChoose;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public DownloadingListAdapter(Context context, ArrayList<LessonInfoBean> items) {
        super(context, items);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloading_list, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // View types 1 and 2 bind nothing; every other type goes through onBind.
        switch (viewType) {
            case 1:
                return;
            case 2:
                return;
            case TYPE_ITEM:
            default:
                // Captured at bind time and used by the click handler; removeItem's range-change
                // notification makes shifted rows rebind and pick up their new index.
                final int bindPosition = getRealPosition(holder);
                onBind(holder, bindPosition, viewType);
                if (onRecyclerItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRecyclerItemClickListener.setOnRecyclerItemClick(holder, DownloadingListAdapter.this, bindPosition, viewType);
                        }
                    });
                }

        }

    }

    @Override
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // With a header view present, the adapter position is one past the data index, so position
        // 3 maps to mDatas index 2; without a header, the position is used as is.
        return getHeaderView() == null ? position : position - 1;
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPositon, int viewType) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        LessonInfoBean lessonInfoBean = mDatas.get(realPositon);
        // Edit mode hides the status label and shows the selection icon, drawn from the bean's
        // isSelected flag.
        if (isEdit) {
            itemViewHolder.tvStatus.setVisibility(View.GONE);
            itemViewHolder.tvChoose.setVisibility(View.VISIBLE);
            if (lessonInfoBean.isSelected()) {
                itemViewHolder.tvChoose.setImageResource(R.drawable.btn_selected);
            } else {
                itemViewHolder.tvChoose.setImageResource(R.drawable.btn_default);
            }

        } else {
            // Clears the bean's selection whenever the row is bound outside edit mode, so that row
            // starts unselected the next time edit mode is entered.
            lessonInfoBean.setSelected(false);
            itemViewHolder.tvChoose.setVisibility(View.GONE);
            // Outside edit mode, the status label appears only for states 5 and 6.
            if (lessonInfoBean.getState() == 5 || lessonInfoBean.getState() == 6) {
                itemViewHolder.tvStatus.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvStatus.setVisibility(View.GONE);
            }
        }
        // Each state picks the progress drawable and the speed text and color. States 1, 4, 5 and
        // 6 also blank the size text, while 0, 2 and 3 show the bean's speed. Any other state
        // value skips this switch and keeps what the recycled row last showed.
        switch (lessonInfoBean.getState()) {
            case 0:
            case 2:
            case 3:
                itemViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_loading));
                itemViewHolder.tvSpeed.setText(lessonInfoBean.getSpeed());
                itemViewHolder.tvSpeed.setTextColor(context.getResources().getColor(R.color.black_999));
                break;
            case 1:
                itemViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_loading_error));
                itemViewHolder.tvSize.setText("");
                // A fixed waiting label replaces the speed.
                itemViewHolder.tvSpeed.setText("等待中");
                itemViewHolder.tvSpeed.setTextColor(context.getResources().getColor(R.color.black_999));
                break;
            case 4:
                itemViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_loading_error));
                itemViewHolder.tvSize.setText("");
                // Red prompt to continue the download.
                itemViewHolder.tvSpeed.setText("点击继续下载");
                itemViewHolder.tvSpeed.setTextColor(context.getResources().getColor(R.color.red_ef4c4f));
                break;
            case 5:
            case 6:
                itemViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_loading_error));
                itemViewHolder.tvSize.setText("");
                // Blue prompt to download again.
                itemViewHolder.tvSpeed.setText("点击重新下载");
                itemViewHolder.tvSpeed.setTextColor(context.getResources().getColor(R.color.blue_56beff));
                break;
        }
        // Scaled by 100 and truncated by the cast; a fractional progress of 0.456, for instance,
        // sets 45.
        itemViewHolder.progressBar.setProgress((int) (lessonInfoBean.getProgress() * 100));
        itemViewHolder.tvTitle.setText(lessonInfoBean.getKeyPoint());
        itemViewHolder.tvFlag.setText(lessonInfoBean.getSubjectText());
        // Color.parseColor throws on a string it cannot parse, so the subject color must be a
        // well-formed value such as #RRGGBB.
        itemViewHolder.tvFlag.setBackgroundColorNormal(Color.parseColor(lessonInfoBean.getSubjectColor()));
        itemViewHolder.tvTime.setText(TimeUtils.getTime(lessonInfoBean.getStartTime(), lessonInfoBean.getEndTime()));

    }


    public void editNotifyChanged(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds every visible row so each picks up the new mode.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Refreshes rows from the removed position onward: with 5 items and position 1, 4 remain
        // and the range covers indices 1 to 3.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }
}
