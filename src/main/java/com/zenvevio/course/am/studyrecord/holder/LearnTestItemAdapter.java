/*
 * Lists the answer options of one test question as radio buttons. The question text is shown only
 * on the row whose answer is flagged as the first item. Tapping an option reports that answer's
 * score, not its row position, to the listener set by setItemListener.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.util.List;

public class LearnTestItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> mList;
    private Context mContext;
    private OnRecyclerViewItemClickListener itemListener;


    public LearnTestItemAdapter(Context context, List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> ansList) {
        this.mContext = context;
        this.mList = ansList;
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged for rows
     * to update.
     */
    public void setData(List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> list) {
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.learn_test_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // mList must be non-null here and in getItemCount.
        final LearningAbilityTestBean.DataBean.ListBean.AnswersBean bean = mList.get(position);
        if (holder instanceof MyViewHolder) {
            // Both branches set visibility, so a recycled row never keeps a title from another
            // answer.
            if (bean.isFirstitem()) {
                ((MyViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).title.setText(bean.getQuestion());
            } else {
                ((MyViewHolder) holder).title.setVisibility(View.GONE);
            }

            ((MyViewHolder) holder).radio.setText(bean.getOption());
            ((MyViewHolder) holder).radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the score through the position captured at bind time. itemListener
                    // must already be set, since it is called without a null check.
                    int score = mList.get(position).getScore();
                    itemListener.choiceClick(score);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Throws if no list was given.
        return mList.size();
    }

    public void setItemListener(OnRecyclerViewItemClickListener listener) {
        this.itemListener = listener;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radio;
        /**
         * Shown only above the first answer of the question.
         */
        private TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(R.id.radio);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void choiceClick(int pos);
    }
}
