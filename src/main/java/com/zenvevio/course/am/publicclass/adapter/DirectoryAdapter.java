/*
 * Lists the lessons of a course, with state for each row. The row at the index given to setPlaying
 * is highlighted. The live status decides whether a wait label, a countdown or a live indicator
 * shows, and trial or unpurchased lessons get a free tag or a lock. Rows with status 1 start a
 * countdown to the scheduled start. The holder keeps its own countdown so a reused row cancels it
 * before rebinding, and the adapter keeps all countdowns in a list so stopDownTime can cancel
 * those still registered.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.DownTimeUtil;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 课程目录的adapter
 */
public class DirectoryAdapter extends BaseRecyclerAdapter<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> {
    private boolean isVip;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setPlaying is called.
     */
    private int position;
    /**
     * The countdown created most recently in onBind; it is also held in downTimeUtils.
     */
    private DownTimeUtil downTimeUtil;
    /**
     * Countdowns started by onBind; onBind removes a holder's old countdown from here before it
     * adds a new one.
     */
    private final ArrayList<DownTimeUtil> downTimeUtils = new ArrayList<>();

    public DirectoryAdapter(Context context, ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> datas, boolean isVip) {
        super(context, datas);
        this.isVip = isVip;
    }

    public void setPlaying(int position) {
        this.position = position;
        // Rebinds all rows, because both the old and the new highlighted row must change colour.
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // All lessons use the same row layout.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.directory_item, parent, false);
        return new DirectoryHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int type) {
        LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean bean = mDatas.get(position);
        DirectoryHolder holder1 = (DirectoryHolder) holder;
        // A reused holder may still carry the countdown of the lesson it showed before; cancelling
        // it keeps that countdown from writing into tvWaitTime for the new lesson.
        if (holder1.downTimeUtil != null) {
            holder1.downTimeUtil.cancel();
            downTimeUtils.remove(holder1.downTimeUtil);
            holder1.downTimeUtil = null;
        }
        // Example: after setPlaying(2), row 2 gets the color_fff7f7 background and red_ef4c4f
        // index and name, while the other rows get white with black_33 text.
        holder1.itemView.setBackgroundColor(this.position
                ==position ? context.getResources().getColor(R.color.color_fff7f7)
                : context.getResources().getColor(R.color.white));
        holder1.tvIndex.setTextColor(this.position
                ==position ? context.getResources().getColor(R.color.red_ef4c4f)
                : context.getResources().getColor(R.color.black_33));
        holder1.tvIndex.setText(bean.getOrderStr());
        holder1.tvName.setTextColor(this.position
                ==position ? context.getResources().getColor(R.color.red_ef4c4f)
                : context.getResources().getColor(R.color.black_33));
        holder1.tvName.setText(bean.getLessonSubject());
        // The date text is the start formatted by longToStr, a dash, and then the end formatted by
        // longToTimeStr.
        holder1.tvDate.setText(TimeUtils.longToStr(bean.getScheduleStartTime()) + "-" + TimeUtils.longToTimeStr(bean.getScheduleEndTime()));
//        0等待直播 1即将直播 2直播中 3直播结束
        switch (bean.getStatus()) {
            case 0:
                holder1.tvWait.setVisibility(View.VISIBLE);
                holder1.tvWaitTime.setVisibility(View.GONE);
                holder1.llLiving.setVisibility(View.GONE);
                break;
            case 1:
                holder1.tvWait.setVisibility(View.GONE);
                holder1.tvWaitTime.setVisibility(View.VISIBLE);
                holder1.llLiving.setVisibility(View.GONE);
                // The countdown length is the number of milliseconds left until the scheduled
                // start, with a 1000 ms step. For example, a start 90,000 ms away passes 90000. A
                // start that has already passed gives zero or a negative value.
                downTimeUtil = new DownTimeUtil(bean.getScheduleStartTime() - System.currentTimeMillis(), 1000, holder1.tvWaitTime);
                holder1.downTimeUtil = downTimeUtil;
                downTimeUtils.add(downTimeUtil);
                downTimeUtil.start();
                break;
            case 2:
                holder1.tvWait.setVisibility(View.GONE);
                holder1.tvWaitTime.setVisibility(View.GONE);
                holder1.llLiving.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder1.tvWait.setVisibility(View.GONE);
                holder1.tvWaitTime.setVisibility(View.GONE);
                holder1.llLiving.setVisibility(View.GONE);
                break;
            default:
                holder1.tvWait.setVisibility(View.GONE);
                holder1.tvWaitTime.setVisibility(View.GONE);
                holder1.llLiving.setVisibility(View.GONE);
                break;
        }
        //试听课显示免费，未购买显示锁
        if ("试听课".equals(bean.getLessonType())) {
            holder1.tvFree.setVisibility(View.VISIBLE);
            holder1.tvLock.setVisibility(View.GONE);
        } else {
            holder1.tvFree.setVisibility(View.GONE);
            // Any isPurchase value other than 1, such as 0, counts as not purchased.
            if (bean.getIsPurchase() != 1) {
                holder1.tvLock.setVisibility(View.VISIBLE);
                holder1.tvWait.setVisibility(View.GONE);
                holder1.tvWaitTime.setVisibility(View.GONE);
                holder1.llLiving.setVisibility(View.GONE);
            } else {
                holder1.tvLock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels and drops every running countdown. Does nothing if none is running.
     */
    public void stopDownTime() {
        // Cancels each countdown in the list, then empties it.
        for (DownTimeUtil util : downTimeUtils) {
            util.cancel();
        }
        downTimeUtils.clear();
        // Also cancels and clears the last-created reference, so the adapter holds no countdown
        // after this call.
        if (downTimeUtil != null) {
            downTimeUtil.cancel();
            downTimeUtil = null;
        }
    }

    public class DirectoryHolder extends BaseViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_free)
        TextView tvFree;
        @BindView(R.id.animation_view)
        LottieAnimationView animationView;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_living)
        LinearLayout llLiving;
        @BindView(R.id.tv_wait)
        TextView tvWait;
        @BindView(R.id.tv_wait_time)
        TextView tvWaitTime;
        @BindView(R.id.tv_lock)
        ImageView tvLock;
        /**
         * The countdown started for the lesson this holder shows, or null; onBind cancels it
         * before the holder is reused.
         */
        DownTimeUtil downTimeUtil;

        public DirectoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
