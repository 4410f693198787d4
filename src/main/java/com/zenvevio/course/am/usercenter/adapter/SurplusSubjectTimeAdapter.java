/*
 * Shows a list of hour-balance rows in a RecyclerView, one SubjectTimeBean per row. Each row has a
 * header with a total name and value, plus general and gift name/value pairs. onCreate inflates a
 * holder whose constructor binds the views and saves the colour strip's layout background. onBind
 * then fills the texts from the bean. It picks the strip colour from keywords in the total's type
 * name and fires the matching analytics event when the header is tapped. The strip colour and the
 * click listener are both set on every bind, so a recycled holder never keeps the previous row's
 * colour or event.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;

import java.util.ArrayList;

/**
 * Uses one layout for every row, and relies on the base class for the data list, inflater and
 * context used below.
 */
public class SurplusSubjectTimeAdapter extends BaseRecyclerAdapter<SubjectTimeBean> {

    public SurplusSubjectTimeAdapter(Context context, ArrayList<SubjectTimeBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // There is only one view type, so the viewType passed to onCreate and onBind is always 0
        // and is ignored.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.surplus_subject_time_detail_item, parent, false);
        return new SubjectTimeHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        SubjectTimeBean subjectTimeBean = mDatas.get(position);
        SubjectTimeHolder subjectTimeHolder = (SubjectTimeHolder) holder;
        // Held in a final local so the click listener below can capture it; it is also the only
        // field whose text chooses the colour and the event, so a null name throws at the first
        // contains call.
        final String allHoursTypeName = subjectTimeBean.getAllHoursTypeName();
        subjectTimeHolder.tvHeadName.setText(allHoursTypeName);
        subjectTimeHolder.tvHeadTime.setText(subjectTimeBean.getAllHoursValue());

        subjectTimeHolder.tvCurrencyName.setText(subjectTimeBean.getGeneralHoursTypeName());
        subjectTimeHolder.tvCurrencyTime.setText(subjectTimeBean.getGeneralHoursValue());

        subjectTimeHolder.tvLargessName.setText(subjectTimeBean.getGiftHoursTypeName());
        subjectTimeHolder.tvLargessTime.setText(subjectTimeBean.getGiftHoursValue());


        // Keywords are tested in this order and the first match wins, so a name containing two
        // keywords gets the earlier colour. A name matching none gets the frame's background
        // from the layout.
        if (allHoursTypeName.contains("普通")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.orange_ffa939));
        } else if (allHoursTypeName.contains("精品")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.blue_20B1EB));
        } else if (allHoursTypeName.contains("特殊")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.violet_9f89ff));
        } else if (allHoursTypeName.contains("名师")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.red_ff6490));
        } else if (allHoursTypeName.contains("VIP") || allHoursTypeName.contains("vip")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.green_2fd847));
        } else {
            // A name with no keyword must reset the strip, or a recycled holder would keep the
            // colour from its last row. A fresh drawable is built from the saved state each time,
            // so holders do not share one drawable instance, and a null state clears the
            // background.
            Drawable.ConstantState frameState = subjectTimeHolder.frameBackgroundState;
            subjectTimeHolder.frame.setBackgroundDrawable(frameState == null ? null : frameState.newDrawable());
        }
        // A new listener replaces the previous one on each bind, so the event always matches the
        // row now shown.
        subjectTimeHolder.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same keyword order as the colour choice. For example, a name containing
                // both "精品" and "VIP" gets the blue strip and the "jingpin" event, and a name with
                // no keyword sends no event at all.
                if (allHoursTypeName.contains("普通")) {
                    AgentConstant.onEvent(context, "4_shangke_shengyu_putong");
                } else if (allHoursTypeName.contains("精品")) {
                    AgentConstant.onEvent(context, "4_shangke_shengyu_jingpin");
                } else if (allHoursTypeName.contains("特殊")) {
                    AgentConstant.onEvent(context, "4_shangke_shengyu_teshu");
                } else if (allHoursTypeName.contains("名师")) {
                    AgentConstant.onEvent(context, "4_shangke_shengyu_mingshi");
                } else if (allHoursTypeName.contains("VIP") || allHoursTypeName.contains("vip")) {
                    AgentConstant.onEvent(context, "4_shangke_shengyu_yip");
                }
            }
        });
    }


    class SubjectTimeHolder extends BaseViewHolder {
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.frame)
        View frame;
        @BindView(R.id.tv_head_name)
        TextView tvHeadName;
        @BindView(R.id.tv_head_time)
        TextView tvHeadTime;
        @BindView(R.id.tv_currency_name)
        TextView tvCurrencyName;
        @BindView(R.id.tv_currency_time)
        TextView tvCurrencyTime;
        @BindView(R.id.tv_largess_name)
        TextView tvLargessName;
        @BindView(R.id.tv_largess_time)
        TextView tvLargessTime;
        /**
         * Taken once, when the holder is built and before any onBind has recoloured the strip, so
         * it always holds the layout's original background; it is null if the layout gives none.
         */
        Drawable.ConstantState frameBackgroundState;

        public SubjectTimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must come after ButterKnife.bind, because frame is null until then.
            Drawable frameBackground = frame.getBackground();
            frameBackgroundState = frameBackground == null ? null : frameBackground.getConstantState();
        }

    }
}
