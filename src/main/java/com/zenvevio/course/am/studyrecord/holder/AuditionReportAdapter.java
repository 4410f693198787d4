/*
 * Shows audition assessment entries in a list, one row per bean, all of one view type. Each row's
 * subject, teacher and lesson start time come from its bean. The bean's index decides whether the
 * row is drawn as the top, middle or bottom of a grouped card. Clicking a row's content area hands
 * that row's bean to the listener, if one is set.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.signal.bean.study.AuditionReportBean;

import java.util.ArrayList;

/**
 * <p>
 * * 类描述: 试听报告列表Adapter
 */
public class AuditionReportAdapter extends BaseRecyclerAdapter<AuditionReportBean.DataBean.AssessmentsBean> {

    /**
     * May stay null; row clicks are then ignored by the null check in onBind.
     */
    private OnContentListener onContentListener;

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    public AuditionReportAdapter(Context context, ArrayList<AuditionReportBean.DataBean.AssessmentsBean> dataset) {
        super(context, dataset);
    }

    @Override
    public int getDefItemViewType(int i) {
        // Every row uses the same layout, so a single type value is enough.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int i) {
        // inflater comes from the base adapter; attachToRoot is false because the RecyclerView
        // adds the row itself.
        View view = inflater.inflate(R.layout.activity_audition_history, viewGroup, false);
        return new AuditionReportHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int type) {
        final AuditionReportBean.DataBean.AssessmentsBean bean = mDatas.get(position);
        AuditionReportHolder mHolder = (AuditionReportHolder) holder;
        mHolder.tvSubject.setText(bean.getSubject());//获取科目
        mHolder.teacher.setText(bean.getTeacherName());
        mHolder.time.setText(bean.getLesStartTime());


        // Index 0 shows the subject header and top spacer with the top background; 1 and 2 hide
        // both, with middle or bottom backgrounds. Any other value changes nothing, so a recycled
        // holder keeps the visibility and background of the bean it showed before.
        switch (bean.getIndex()) {

            case 0:
                mHolder.tvSubject.setVisibility(View.VISIBLE);
                mHolder.viewTop.setVisibility(View.VISIBLE);
                mHolder.rlTotal.setBackgroundResource(R.drawable.top_6dp);
                break;

            case 1:
                mHolder.tvSubject.setVisibility(View.GONE);
                mHolder.viewTop.setVisibility(View.GONE);
                mHolder.rlTotal.setBackgroundResource(R.drawable.middle_6dp);
                break;

            case 2:
                mHolder.viewTop.setVisibility(View.GONE);
                mHolder.rlTotal.setBackgroundResource(R.drawable.bottom_6dp);
                mHolder.tvSubject.setVisibility(View.GONE);
                break;
        }

        // A fresh listener is set on each bind and captures the current bean, so a recycled row
        // reports the bean it was last bound to.
        mHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentListener != null) {
                    onContentListener.onContent(bean);
                }
            }
        });

    }

    public interface OnContentListener {
        void onContent(AuditionReportBean.DataBean.AssessmentsBean bean);
    }

    class AuditionReportHolder extends BaseViewHolder {

        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.teacher)
        TextView teacher;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.division)
        View division;
        @BindView(R.id.rl_total)
        RelativeLayout rlTotal;

        public AuditionReportHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // AuditionReportAdapter$AuditionReportHolder_ViewBinding, which throws if any id is
            // missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
