/*
 * Binds student showcase entries to rows, each holding a video player and four text fields.
 * onCreate inflates home_student_item into a HomeStudentHolder. onBind copies the title, name,
 * school and figure text. It then connects the player to the entry's single video URL through a
 * newly created HomeVideoPlayerController, whose cover image is loaded from picUrl.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.tools.HomeVideoPlayerController;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;

import java.util.ArrayList;

public class HomeStudentAdapter extends BaseRecyclerAdapter<HomeBean.ExcellentStudentBean.ColumnBean> {

    public HomeStudentAdapter(Context context, ArrayList<HomeBean.ExcellentStudentBean.ColumnBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one layout, so every position returns view type 0.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_student_item, parent, false);
        return new HomeStudentHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        HomeStudentHolder studentHolder = (HomeStudentHolder) holder;
        HomeBean.ExcellentStudentBean.ColumnBean bean = mDatas.get(position);
        studentHolder.tvTitle.setText(bean.getTitle());
        studentHolder.tvName.setText(bean.getStuName());
        studentHolder.tvSchool.setText(bean.getSchool());
        studentHolder.tvFigure.setText(bean.getFigure());

        // The player and the controller receive the same one-element list holding linkUrl. Its
        // capacity is 1 because each entry carries one video URL.
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(bean.getLinkUrl());
        studentHolder.videoPlayer.setVideoPath(urls);
        // A new controller is built on every bind, so a recycled row never keeps the previous
        // entry's cover or URLs. The cover is loaded into the controller's own image view before
        // the controller is attached to the player.
        HomeVideoPlayerController videoPlayerController = new HomeVideoPlayerController(context);
        videoPlayerController.setUrls(urls);
        videoPlayerController.setTag("1_yxxy");
        Glide.with(context).load(bean.getPicUrl()).placeholder(R.drawable.pic_logo_occupied).error(R.drawable.pic_logo_occupied)
                .into(videoPlayerController.imageView());
        studentHolder.videoPlayer.setController(videoPlayerController, false);

    }

    public class HomeStudentHolder extends BaseViewHolder {
        @BindView(R.id.video_player)
        MyVideoPlayer videoPlayer;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_figure)
        TextView tvFigure;

        public HomeStudentHolder(View view) {
            super(view);
            ButterKnife.bind(HomeStudentHolder.this, view);
        }
    }
}
