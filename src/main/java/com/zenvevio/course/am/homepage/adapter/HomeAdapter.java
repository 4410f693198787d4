/*
 * Feeds the home page list. updateData stores up to four section beans plus the topic list,
 * getDefItemViewType maps each position to a section type or 0, onCreate picks a holder by that
 * type, and onBind fills it. Section rows come before topic rows, so a topic row at position p
 * shows mDatas[p - getMiddleCount()], and only the first topic row shows the topic header. Section
 * rows host horizontal nested lists or a video player, while topic rows open screens in
 * ReactViewContainActivity on click.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.tools.HomeVideoPlayerController;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows are laid out as up to four section rows first, followed by one row per topic in mDatas. The
 * sections come in a fixed order: open class, ended replays, cyvozo, excellent students. Each
 * section row appears only when its data is present.
 */
public class HomeAdapter extends BaseRecyclerAdapter<HomeBean.TopicModuleBean.TopicListBean> {
    /**
     * Supplies the topic header title; its topic list is copied into mDatas by updateData.
     */
    private HomeBean.TopicModuleBean topicModuleBean;//知识问答
    private HomeBean.OpenClassInfoBean openClassInfoBean;//公开课
    private HomeBean.EndedInfoBean endedInfoBean;//往期回放
    private HomeBean.KnowCyvozoBean cyvozoBean;//了解掌门
    private HomeBean.ExcellentStudentBean excellentStudentBean;//优秀学员
    /**
     * The open-class list adapter from the latest bind of that row, kept so stopDownTime can reach
     * it.
     */
    private HomePublicAdapter publicAdapter;
    /**
     * View types for the four section rows; topic rows use 0, which getDefItemViewType returns
     * when no section matches.
     */
    public static final int ITEM_PUBLIC = 17;
    public static final int ITEM_COURSE = 18;
    public static final int ITEM_CYVOZO = 19;
    public static final int ITEM_STUDENT = 20;

    public HomeAdapter(Context context, ArrayList<HomeBean.TopicModuleBean.TopicListBean> datas) {
        super(context, datas);
    }

    /**
     * Replaces everything in one call. mDatas is cleared and refilled from topicModuleBean's list,
     * each section bean is overwritten (a null bean drops its row), and the whole list is redrawn.
     * With a null topicModuleBean, mDatas is left cleared and no topic rows remain.
     */
    public void updateData(HomeBean.TopicModuleBean topicModuleBean, HomeBean.OpenClassInfoBean openClassInfoBean, HomeBean.EndedInfoBean endedInfoBean, HomeBean.KnowCyvozoBean cyvozoBean, HomeBean.ExcellentStudentBean excellentStudentBean) {
        if (mDatas != null && mDatas.size() > 0)
            mDatas.clear();
        if (topicModuleBean != null)
            mDatas.addAll(topicModuleBean.getTopicList());
        this.topicModuleBean = topicModuleBean;
        this.openClassInfoBean = openClassInfoBean;
        this.endedInfoBean = endedInfoBean;
        this.cyvozoBean = cyvozoBean;
        this.excellentStudentBean = excellentStudentBean;
        notifyDataSetChanged();
    }

    private boolean hasOpenClass() {
        return openClassInfoBean != null && !ListUtils.isEmpty(openClassInfoBean.getOpenClassList());
    }

    private boolean hasEndedInfo() {
        return endedInfoBean != null && !ListUtils.isEmpty(endedInfoBean.getEndedList());
    }

    /**
     * Unlike the other three checks, the video section needs only a non-null bean, not a non-empty
     * list.
     */
    private boolean hasCyvozo() {
        return cyvozoBean != null;
    }

    private boolean hasStudent() {
        return excellentStudentBean != null && !ListUtils.isEmpty(excellentStudentBean.getColumnList());
    }

    /**
     * Number of section rows, from 0 to 4; onBind subtracts it to turn a position into an index in
     * mDatas.
     */
    private int getMiddleCount() {
        int count = 0;
        count += (hasOpenClass() ? 1 : 0);
        count += (hasEndedInfo() ? 1 : 0);
        count += (hasCyvozo() ? 1 : 0);
        count += (hasStudent() ? 1 : 0);
        return count;
    }

    /**
     * Returns the type of the (position+1)-th present section in the fixed order, by spelling out
     * each combination of the earlier sections. Example: with only ended replays and students
     * present, position 0 gives ITEM_COURSE. Position 1 takes the no-open-class and has-ended
     * branches and gives ITEM_STUDENT. Position 2 matches nothing and gives 0. Position 3 can be a
     * section only when all four are present.
     */
    @Override
    public int getDefItemViewType(int position) {
        if (position == 0) {
            if (hasOpenClass())
                return ITEM_PUBLIC;
            if (hasEndedInfo())
                return ITEM_COURSE;
            if (hasCyvozo())
                return ITEM_CYVOZO;
            if (hasStudent())
                return ITEM_STUDENT;
        } else if (position == 1) {
            if (hasOpenClass()) {
                if (hasEndedInfo())
                    return ITEM_COURSE;
                if (hasCyvozo())
                    return ITEM_CYVOZO;
                if (hasStudent())
                    return ITEM_STUDENT;
            } else {
                if (hasEndedInfo()) {
                    if (hasCyvozo())
                        return ITEM_CYVOZO;
                    if (hasStudent())
                        return ITEM_STUDENT;
                } else {
                    if (hasCyvozo() && hasStudent())
                        return ITEM_STUDENT;
                }
            }
        } else if (position == 2) {
            if (hasOpenClass()) {
                if (hasEndedInfo()) {
                    if (hasCyvozo())
                        return ITEM_CYVOZO;
                    if (hasStudent())
                        return ITEM_STUDENT;
                } else {
                    if (hasCyvozo() && hasStudent())
                        return ITEM_STUDENT;
                }
            } else {
                if (hasEndedInfo() && hasCyvozo() && hasStudent())
                    return ITEM_STUDENT;
            }
        } else if (position == 3) {
            if (hasOpenClass() && hasEndedInfo() && hasCyvozo() && hasStudent())
                return ITEM_STUDENT;
        }
        // Positions past the last present section land here, which marks a topic row.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Topic rows plus header rows plus section rows; a null mDatas counts as zero topics.
        int size = (mDatas == null ? 0 : mDatas.size()) + getHeaderLayoutCount() + getMiddleCount();
        return size;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Open class, replays and students share the home_area_item layout and MiddleHolder, and
        // differ only in the adapter set in onBind; every other type, 0 included, gets a topic
        // row.
        if (viewType == ITEM_PUBLIC) {
            View view = inflater.inflate(R.layout.home_area_item, parent, false);
            return new MiddleHolder(view);
        } else if (viewType == ITEM_COURSE) {
            View view = inflater.inflate(R.layout.home_area_item, parent, false);
            return new MiddleHolder(view);
        } else if (viewType == ITEM_CYVOZO) {
            View view = inflater.inflate(R.layout.home_cyvozo, parent, false);
            return new CyvozoHolder(view);
        } else if (viewType == ITEM_STUDENT) {
            View view = inflater.inflate(R.layout.home_area_item, parent, false);
            return new MiddleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.news_item, parent, false);
            return new NewsHolder(view);
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, final int position, int itemViewType) {

        if (itemViewType == ITEM_PUBLIC) {//公开课
            MiddleHolder holder1 = (MiddleHolder) holder;
            holder1.tvArea.setText(openClassInfoBean.getTitle());
            // A new adapter is made on every bind; the field keeps it so stopDownTime can reach it
            // later.
            publicAdapter = new HomePublicAdapter(context, openClassInfoBean.getOpenClassList());
            holder1.rvItem.setAdapter(publicAdapter);
            // Recycled holders keep their old listeners, so these are removed first. Without this,
            // each rebind would add one more listener and a single drag would log the event
            // several times.
            holder1.rvItem.clearOnScrollListeners();
            holder1.rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Logged once when a drag starts, not while settling or idle.
                    if (newState == recyclerView.SCROLL_STATE_DRAGGING) {
                        AgentConstant.onEvent(context, "1_gkk_huadong");
                    }
                }
            });
            return;
        } else if (itemViewType == ITEM_COURSE) {//往期回放
            MiddleHolder holder1 = (MiddleHolder) holder;
            holder1.tvArea.setText(endedInfoBean.getEndedTitle());
            ArrayList<HomeBean.EndedInfoBean.EndedListBean> listBean = endedInfoBean.getEndedList();
            HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(context, listBean);
            holder1.rvItem.setAdapter(homeCourseAdapter);
            holder1.rvItem.clearOnScrollListeners();
            holder1.rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == recyclerView.SCROLL_STATE_DRAGGING) {
                        AgentConstant.onEvent(context, "1_hf_huadong");
                    }
                }
            });
            return;
        } else if (itemViewType == ITEM_CYVOZO) {//了解掌门
            CyvozoHolder holder1 = (CyvozoHolder) holder;
            holder1.tvArea.setText(cyvozoBean.getModuleName());
            holder1.tvDetail.setText(cyvozoBean.getContent());
            holder1.tvTitle.setText(cyvozoBean.getTitle());
            ArrayList<String> videoUrl = new ArrayList<>(1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder1.videoPlayer.getLayoutParams();
            // The player height keeps a 16:9 shape over the screen width less 30dp. Example: on a
            // 1080px screen where 30dp is 90px, (1080 - 90) * 9 / 16 gives 556 after integer
            // division.
            int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30)) * 9 / 16;
            // The existing params object is changed in place, and the cast above requires the
            // player's parent to be a LinearLayout.
            lp.height = w;
            // The same one-item list goes to both the player and the controller.
            videoUrl.add(cyvozoBean.getLinkUrl());
            holder1.videoPlayer.setVideoPath(videoUrl);
            HomeVideoPlayerController controller = new HomeVideoPlayerController(context);
            controller.setTag("1_ljzm");
            // The cover picture is loaded into the controller's own image view, with the same
            // drawable shown while loading and on failure.
            Glide.with(context)
                    .load(cyvozoBean.getPicUrl())
                    .placeholder(R.drawable.pic_logo_occupied)
                    .error(R.drawable.pic_logo_occupied)
                    .into(controller.imageView());
            controller.setUrls(videoUrl);
            holder1.videoPlayer.setController(controller, false);
        } else if (itemViewType == ITEM_STUDENT) {//优秀学员
            MiddleHolder holder1 = (MiddleHolder) holder;
            holder1.tvArea.setText(excellentStudentBean.getModuleName());
            ArrayList<HomeBean.ExcellentStudentBean.ColumnBean> listBean = excellentStudentBean.getColumnList();
            HomeStudentAdapter homeStudentAdapter = new HomeStudentAdapter(context, listBean);
            holder1.rvItem.setAdapter(homeStudentAdapter);
            holder1.rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
            return;
        } else {//课外知识问答
            NewsHolder holder1 = (NewsHolder) holder;
            final String topicTitle = topicModuleBean.getTopicTitle();
            holder1.tvName.setText(topicTitle);

            int middleCount = getMiddleCount();

            // Only the first topic row, whose position equals the section count, shows the topic
            // header. Example: with two sections, position 2 shows it and reads mDatas[0], while
            // position 3 hides it and reads mDatas[1].
            holder1.rlHead.setVisibility(position == middleCount ? View.VISIBLE : View.GONE);
            final HomeBean.TopicModuleBean.TopicListBean bean = mDatas.get(position - middleCount);
            holder1.tvTitle.setText(bean.getTitle());
            // The picture is center-cropped and then given 4dp rounded corners, with separate
            // drawables while loading and on failure.
            Glide.with(context)
                    .load(bean.getPicUrl())
                    .placeholder(R.mipmap.pic_loading)
                    .error(R.mipmap.pic_failed)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, ScreenUtils.dp2px(context, 4), 0))
                    .crossFade()
                    .into(holder1.imgNews);
            // Opens the article for this row, with target subInfo and a params bundle holding
            // toWhere=article and the row's id. bean and topicTitle are final so these listeners
            // can capture them.
            holder1.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgentConstant.onEvent(context, "1_kewai_xq");
                    Intent intent = new Intent(context, ReactViewContainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, and the second flag keeps the opened screen out of the recents
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("target", "subInfo");
                    Bundle bundle = new Bundle();
                    bundle.putString("toWhere", "article");
                    bundle.putString("tid", bean.getId());
                    intent.putExtra("params", bundle);
                    context.startActivity(intent);
                }
            });
            // Opens the NewsList screen titled with the topic header. Every topic row sets this
            // listener, though only the first row shows its header.
            holder1.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AgentConstant.onEvent(context, "1_kewai_gengduo");
                    Intent intent = new Intent(context, ReactViewContainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("target", "NewsList");
                    Bundle bundle = new Bundle();
                    bundle.putString("headerTitle", topicTitle);
                    intent.putExtra("params", bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Forwards to the open-class adapter from the latest bind, if one has been bound.
     */
    public void stopDownTime() {
        if (publicAdapter != null)
            publicAdapter.stopDownTime();
    }

    /**
     * Holds the video section's three text views and its player, inflated from home_cyvozo.
     */
    class CyvozoHolder extends BaseViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.video_player)
        MyVideoPlayer videoPlayer;

        public CyvozoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by three section types. The horizontal layout manager is set once here, so onBind
     * only swaps the adapter.
     */
    class MiddleHolder extends BaseViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.rv_item)
        RecyclerView rvItem;

        public MiddleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvItem.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Topic row inflated from news_item; its header part is hidden on all but the first topic row.
     */
    class NewsHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.img_news)
        ImageView imgNews;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
