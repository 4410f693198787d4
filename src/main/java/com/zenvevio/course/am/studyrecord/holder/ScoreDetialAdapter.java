/*
 * Shows one exam paper's analysis in a RecyclerView. Position 0 is a header with the subject,
 * grade and time texts and a row of paper photos, and each later position p shows knowledge point
 * p - 1. setDataList replaces the list and all header values together and redraws everything. The
 * count is always the list size plus one, so an empty list still shows the header.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * A paper's analysis: a header (position 0) with subject, score, date and the paper's photos, then
 * one row per knowledge point; rows flagged showtitle are section titles.
 */
public class ScoreDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Never null: it starts empty, and setDataList turns a null list into an empty one.
     */
    private List<ScoreDetailBean.DataBean.KnowlegePointsBean> dataList = new ArrayList<>();
    private String subject;
    private String grade;
    private String time;
    private String paperUrls;

    public ScoreDetialAdapter(Context context, String subject, String grade, String time, String paperUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.subject = subject;
        this.grade = grade;
        this.time = time;
        this.paperUrls = paperUrls;
    }

    public void setDataList(List<ScoreDetailBean.DataBean.KnowlegePointsBean> list, String subject, String grade,
                            String time, String paperUrls) {
        // The caller's list is kept by reference, not copied.
        this.dataList = list == null ? new ArrayList<ScoreDetailBean.DataBean.KnowlegePointsBean>() : list;
        this.subject = subject;
        this.grade = grade;
        this.time = time;
        this.paperUrls = paperUrls;
        // A full redraw is used because both the header and the rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header; with 3 points there are 4 rows, and positions 1 to 3 show
        // points 0 to 2.
        return dataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeadHolder(inflater.inflate(R.layout.item_score_detail_head, parent, false));
        }
        return new PointHolder(inflater.inflate(R.layout.item_score_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            HeadHolder h = (HeadHolder) holder;
            h.subject.setText(subject == null ? "" : subject);
            h.grade.setText(grade == null ? "" : grade);
            h.time.setText(time == null ? "" : time);
            // Holders are reused, so old photos are removed first; without this, every rebind
            // would add another set of images.
            h.photos.removeAllViews();
            if (!StringUtils.isEmpty(paperUrls)) {
                // paperUrls is a comma-separated list. Empty pieces are skipped, so "a.jpg,,b.jpg"
                // gives two images.
                for (String url : paperUrls.split(",")) {
                    if (StringUtils.isEmpty(url)) {
                        continue;
                    }
                    // The image is inflated against the photo row so it gets that row's layout
                    // params, and is then added by hand.
                    ImageView image = (ImageView) inflater.inflate(R.layout.item_score_detail_photo, h.photos, false);
                    h.photos.addView(image);
                    // The image view is still added when canLoadImage says no; only the Glide load
                    // is skipped.
                    if (AndroidLifecycleUtils.canLoadImage(context)) {
                        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.pic_loading)
                                .error(R.mipmap.upload_failed).into(image);
                    }
                }
            }
            return;
        }
        // Shifted by one to step over the header.
        ScoreDetailBean.DataBean.KnowlegePointsBean point = dataList.get(position - 1);
        PointHolder h = (PointHolder) holder;
        h.point.setText(point.getChapterName());
        // The typeface is set in both cases so a recycled row that was bold is reset for a plain
        // point.
        h.point.setTypeface(null, point.isShowtitle() ? Typeface.BOLD : Typeface.NORMAL);
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView grade;
        final TextView time;
        final LinearLayout photos;

        HeadHolder(View itemView) {
            super(itemView);
            subject = (TextView) itemView.findViewById(R.id.tv_subject);
            grade = (TextView) itemView.findViewById(R.id.tv_grade);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            photos = (LinearLayout) itemView.findViewById(R.id.ly_photos);
        }
    }

    static class PointHolder extends RecyclerView.ViewHolder {
        final TextView point;

        PointHolder(View itemView) {
            super(itemView);
            point = (TextView) itemView.findViewById(R.id.tv_point);
        }
    }
}
