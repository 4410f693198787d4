/*
 * Adapter for a lesson list in which every row uses one item layout. Each row shows a subject tag,
 * a title, a time range and a status icon. The base adapter creates rows through onCreate, fills
 * them through onBind and gets the row type from getDefItemViewType. The status icon reflects the
 * bean's selection first and its download state second.
 */
package com.zenvevio.course.am.download.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.List;

public class BatchListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {
    /**
     * Row type returned for every position; onCreate ignores the type and always inflates
     * item_batch_download.
     */
    public static final int TYPE_ITEM = 3;

    public BatchListAdapter(Context mContext, List<LessonInfoBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_batch_download, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int type) {
        // Only ItemViewHolder rows are filled; any other holder type would be left untouched.
        if (holder instanceof ItemViewHolder) {
            LessonInfoBean bean = mDatas.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvTitle.setText(bean.getKeyPoint());
            itemHolder.tvFlag.setText(bean.getSubjectText());
            int backgroundColor = 0;
            // A null or empty subject colour falls back to the blue resource. Otherwise the string
            // goes to Color.parseColor, which throws IllegalArgumentException for text it cannot
            // parse; for example "#FF0000" gives opaque red.
            if (TextUtils.isEmpty(bean.getSubjectColor())) {
                backgroundColor = context.getResources().getColor(R.color.blue_20B1EB);
            } else {
                backgroundColor = Color.parseColor(bean.getSubjectColor());
            }
            itemHolder.tvFlag.setBackgroundColorNormal(backgroundColor);
            itemHolder.tvTime.setText(TimeUtils.getTime(bean.getStartTime(), bean.getEndTime()));
            // Selection takes precedence: a selected bean shows the selected icon whatever its
            // download state is.
            if (bean.isSelected()) {
                itemHolder.tvStatus.setImageResource(R.drawable.btn_selected);
            } else {
                // icon by download state
                switch (bean.getState()) {
                    // States 1, 2, 4, 5 and 6 show the download icon, states 3 and 8 show the done
                    // icon, and state 7 or any other value shows the default icon. For example, a
                    // bean in state 8 gets btn_done.
                    case 1:
                    case 2:
                    case 4:
                        itemHolder.tvStatus.setImageResource(R.drawable.btn_download);
                        break;
                    case 3:
                    case 8:
                        itemHolder.tvStatus.setImageResource(R.drawable.btn_done);
                        break;
                    case 5:
                    case 6:
                        itemHolder.tvStatus.setImageResource(R.drawable.btn_download);
                        break;
                    case 7:
                        itemHolder.tvStatus.setImageResource(R.drawable.btn_default);
                        break;
                    default:
                        itemHolder.tvStatus.setImageResource(R.drawable.btn_default);
                        break;
                }
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Holds a single number TextView, which ButterKnife fills when the holder is constructed.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        ImageView tvStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four annotated fields from itemView, so onBind can use
            // them only after construction has finished.
            ButterKnife.bind(this, itemView);
        }
    }
}
