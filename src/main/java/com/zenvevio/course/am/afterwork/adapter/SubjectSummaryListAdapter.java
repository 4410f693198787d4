/*
 * Shows a list of knowledge beans as summary rows with a title and a difficulty, or an empty-state
 * row when the list has no data. The view type for a row depends only on whether mDatas is empty.
 * onCreate turns that type into an EmptyTextHolder or a SummaryHolder, and onBind fills only
 * summary holders from mDatas by position. getItemCount reports one row more than the data size,
 * or two rows when the list is empty.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

/**
 * Describe:分析题目
 */
public class SubjectSummaryListAdapter extends BaseRecyclerAdapter<KnowledgeInfoBean> {
    public final static int TYPE_SUMMARY = 3;
    public final static int TYPE__TEXT_EMPTY = 4;

    public SubjectSummaryListAdapter(Context context, ArrayList<KnowledgeInfoBean> content) {
        super(context, content);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Position is ignored, so all rows share one type: the empty type when mDatas has no
        // entries, the summary type otherwise.
        if (ListUtils.isEmpty(mDatas))
            return TYPE__TEXT_EMPTY;
        else
            return TYPE_SUMMARY;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE__TEXT_EMPTY)
            return new EmptyTextHolder(parent, context);
        else
            return new SummaryHolder(parent, context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        if (holder instanceof SummaryHolder) {
            // Indexes mDatas by position, not realPosition; empty-state holders are skipped, so
            // their layout is shown just as it was inflated.
            KnowledgeInfoBean bean = mDatas.get(position);
            ((SummaryHolder) holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three beans give a count of four, and an empty list gives two.
        if (ListUtils.isEmpty(mDatas))
            return 2;
        else
            return mDatas.size() + 1;
    }

    static class EmptyTextHolder extends BaseViewHolder {

        public EmptyTextHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_subject_empty, parent, false));
        }
    }

    static class SummaryHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_difficulty)
        TextView tvDifficulty;

        public SummaryHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_subject_summary, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * When StringUtils.isEmpty holds for a field, its text is set to empty so a recycled row
         * does not keep a previous bean's value; a non-empty difficulty is shown after a fixed
         * label.
         */
        public void onBind(KnowledgeInfoBean data) {
            if (StringUtils.isEmpty(data.getName()))
                tvTitle.setText("");
            else
                tvTitle.setText(data.getName());

            if (StringUtils.isEmpty(data.getDifficultyName()))
                tvDifficulty.setText("");
            else
                tvDifficulty.setText("题目阶段：" + data.getDifficultyName());
        }
    }
}
