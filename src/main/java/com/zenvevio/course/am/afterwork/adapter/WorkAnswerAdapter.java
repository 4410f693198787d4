/*
 * Renders each subject detail of a report as a numbered cell whose background colour reflects its
 * correctResult value. One view type and one holder class serve every row: onCreate always builds
 * an AnswerViewHolder, and onBind sets that holder's background and number from the bean and
 * position.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;

import java.util.ArrayList;

public class WorkAnswerAdapter extends BaseRecyclerAdapter<ReportBean.SubjectDetail> {
    public final static int TYPE_OTHER = 3;

    public WorkAnswerAdapter(Context context, ArrayList<ReportBean.SubjectDetail> content) {
        super(context, content);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(parent, context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            ReportBean.SubjectDetail data = mDatas.get(position);
            // Example: correctResult 2 gives the red background and 3 the yellow one, while 1 and
            // every value outside 1 to 3 give green.
            if (data.getCorrectResult() == 1)
                answerViewHolder.tvNumber.setBackgroundResource(R.drawable.bg_round_green);
            else if (data.getCorrectResult() == 2)
                answerViewHolder.tvNumber.setBackgroundResource(R.drawable.bg_round_red);
            else if (data.getCorrectResult() == 3)
                answerViewHolder.tvNumber.setBackgroundResource(R.drawable.bg_round_yellow);
            else
                //其他结果与1相同，显示绿色
                answerViewHolder.tvNumber.setBackgroundResource(R.drawable.bg_round_green);

            // Numbers are one-based from the position, so the first cell reads 1 whatever the bean
            // holds.
            answerViewHolder.tvNumber.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every position returns the same type, and onCreate ignores viewType in any case.
        return TYPE_OTHER;
    }

    static class AnswerViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public AnswerViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_work_answer, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
