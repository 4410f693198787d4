/*
 * Shows homework entries as cards, optionally followed by one footer row. getItemCount adds a slot
 * for the footer while showFooter is set, getDefItemViewType marks that last slot as TYPE_FOOT,
 * and onCreate and onBind pick the footer or card layout by that type. Each card's texts, colours
 * and action button depend on the entry's typeVal (1, 2 or 3). The button's click opens a
 * different screen for each of those values, passing the homework id.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class AfterWorkAdapter extends BaseRecyclerAdapter<HomeWorkBean.DataListBean> {
    /**
     * Any value other than 0 works here, since every card row gets type 0.
     */
    public static final int TYPE_FOOT = 0x11;
    /**
     * Starts false, so a new adapter shows only the cards until setShowFooter(true) is called.
     */
    private boolean showFooter = false;

    public AfterWorkAdapter(Context context, ArrayList<HomeWorkBean.DataListBean> mDatas) {
        super(context, mDatas);
    }

    /**
     * A full notifyDataSetChanged is used because the flag changes the item count itself, not just
     * one row's content.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // The footer takes the last slot only while showFooter is set. With 5 entries and the
        // footer on, getItemCount is 6 and position 5 gets TYPE_FOOT; with it off, position 4 is
        // the last slot and still gets 0.
        if (position + 1 == getItemCount() && showFooter) {
            return TYPE_FOOT;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // super.getItemCount counts the data list, so the footer slot lies past the data and
        // onBind never calls mDatas.get with its index.
        return super.getItemCount() + (showFooter ? 1 : 0);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the
            // parent.
            View view = inflater.inflate(R.layout.message_footer, parent, false);
            return new FooterHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.after_work_item, parent, false);
        return new AfterWorkHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, int viewType) {
        // The footer text is fixed once in FooterHolder's constructor, so there is nothing to bind
        // per position.
        if (viewType == TYPE_FOOT) {//底部footer布局
            return;
        } else {
            AfterWorkHolder myHolder = (AfterWorkHolder) holder;
            final HomeWorkBean.DataListBean data = mDatas.get(position);
            myHolder.tvTitle.setText(data.getName());
            myHolder.tvSubject.setText(data.getSubject());
            // The subject badge falls back to grey when subjColor is null or empty; any other
            // value goes to Color.parseColor, which throws IllegalArgumentException for a string
            // it cannot parse.
            String color = "#999999";
            String subjColor = data.getSubjColor();
            if (!TextUtils.isEmpty(subjColor)) {
                color = subjColor;
            }
            myHolder.tvSubject.setBackgroundColor(Color.parseColor(color));
            myHolder.tvTeacher.setText(data.getTeaName());
            final int answeredAmount = data.getAnsweredAmount();
            final int questionAmount = data.getQuestionAmount();
            // typeVal chooses the card style: 1 unfinished, 2 submitted and awaiting grading, 3
            // graded. Any other value skips every branch, so the row's texts stay as the view last
            // showed them, though the click listener below is still replaced.
            final int state = data.getTypeVal();
            if (state == 1) {
                myHolder.tvStatus.setText("未完成");
                // Progress shows answered over total, e.g. 3 answered of 10 questions reads 3/10.
                myHolder.tvStatusContent.setText("完成情况：" + answeredAmount + "/" + questionAmount + "题");
                myHolder.tvTeacherComments.setVisibility(View.GONE);
                myHolder.tvDate.setText("截止时间：" + TimeUtils.longToStr(data.getExpiryDate()));
                myHolder.tvFix.setVisibility(View.GONE);
                myHolder.tvFix.setOnClickListener(null);
                myHolder.tvLook.setText("去完成");
                // The button is hidden once the entry has expired, so an overdue unfinished
                // homework offers no action.
                myHolder.tvLook.setVisibility(data.isIsExpire() ? View.GONE : View.VISIBLE);
                // Text colour and background are set in every branch because holders are reused
                // across states; states 1 and 3 share the filled red style, state 2 the outlined
                // one.
                myHolder.tvLook.setTextColor(context.getResources().getColor(R.color.white));
                myHolder.tvLook.setBackgroundResource(R.drawable.red_full_round);
            } else if (state == 2) {
                myHolder.tvStatus.setText("待批改");
                myHolder.tvStatusContent.setText("完成情况：" + answeredAmount + "/" + questionAmount + "题");
                myHolder.tvTeacherComments.setVisibility(View.GONE);
                // Once expired, the date line shows a closed-submission message in place of the
                // submit time.
                if(data.isIsExpire()){
                    myHolder.tvDate.setText("截止时间：提交已截止");
                }else{
                    myHolder.tvDate.setText("提交时间：" + TimeUtils.longToStr(data.getSubmitTime()));
                }
                myHolder.tvFix.setVisibility(View.GONE);
                myHolder.tvLook.setText("查看作业");
                myHolder.tvLook.setVisibility(View.VISIBLE);
                myHolder.tvLook.setTextColor(context.getResources().getColor(R.color.black_66));
                myHolder.tvLook.setBackgroundResource(R.drawable.b99_stroke_round);
            } else if (state == 3) {
                myHolder.tvStatus.setText("已批改");
                final String scoreText = "正确率：" + data.getScore() + "%";
                // The span arguments run from index 4, just after the four-character label, to the
                // end of the text: for score 85 the text is 7 characters long, so characters 4 to
                // 7, the score and percent sign, get the red colour.
                myHolder.tvStatusContent.setText(StringUtils.setSpanCorlorString(context, scoreText, 4, String.valueOf(scoreText).length(), R.color.red_ef4c4f));
                myHolder.tvTeacherComments.setVisibility(View.VISIBLE);
                String teaTotalComment = data.getTeaTotalComment();
                // When StringUtils.isEmpty reports the comment empty, a placeholder follows the
                // label instead of nothing.
                myHolder.tvTeacherComments.setText("老师评语：" + (StringUtils.isEmpty(teaTotalComment) ? "暂无" : teaTotalComment));
                myHolder.tvDate.setText("批改时间：" + TimeUtils.longToStr(data.getCorrectTime()));
                myHolder.tvFix.setVisibility(View.GONE);
                myHolder.tvFix.setOnClickListener(null);
                myHolder.tvLook.setVisibility(View.VISIBLE);
                myHolder.tvLook.setText("作业报告");
                myHolder.tvLook.setTextColor(context.getResources().getColor(R.color.white));
                myHolder.tvLook.setBackgroundResource(R.drawable.red_full_round);
            }
            // A new listener is set on each bind so the click uses this position's state and data,
            // captured as finals; a listener left from an earlier bind would open the previous
            // entry's homework.
            myHolder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch logs an event through AgentConstant.onEvent before opening the
                    // screen for that state, keyed by the homework id.
                    if (state == 1) {
                        AgentConstant.onEvent(context, "5_zuoye_qwc");
                        WorkAnswerDetailActivity.enter(context, data.getHomeworkId());
                    } else if (state == 2) {
                        AgentConstant.onEvent(context, "5_zuoye_ckxq");
                        WorkAnswerOverviewActivity.enter(context, data.getHomeworkId());
                    } else if (state == 3) {
                        AgentConstant.onEvent(context, "5_zuoye_zybg");
                        WorkReportActivity.enter(context, data.getHomeworkId());
                    }
                }
            });
        }
    }

    /**
     * Card row holder; ButterKnife.bind fills the annotated fields from itemView, so every id must
     * exist in after_work_item.
     */
    class AfterWorkHolder extends BaseViewHolder {
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status_content)
        TextView tvStatusContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_teacher_comments)
        TextView tvTeacherComments;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_look)
        TextView tvLook;
        @BindView(R.id.tv_fix)
        TextView tvFix;

        public AfterWorkHolder(View itemView) {
            super(itemView);
            //绑定初始化
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Footer row whose one view gets a fixed end-of-list text at creation; onBind never touches
     * it.
     */
    public class FooterHolder extends BaseViewHolder {

        @BindView(R.id.more_data_msg)
        TextView moreDataMsg;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moreDataMsg.setText("无更多作业");
        }
    }
}
