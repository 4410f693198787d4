/*
 * Adapter for downloaded lessons. Each row shows a circular slide thumbnail, a subject tag, a
 * title, a time range and a choose icon for edit mode, plus two tap areas: one opens lesson review
 * and the other opens the course documents. The isEdit flag is set through editNotifyChanged and
 * shared by all rows; onBind uses it to show the choose icon or to reset each bound bean's
 * selection. Tapping the documents area checks the network state first. It then opens
 * ImagePagerActivity directly or goes through showNoNetZml or showMobileZml, whose buttons open
 * it.
 */
package com.zenvevio.course.am.download.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadedListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {
    /**
     * False until editNotifyChanged(true) is called; onBind reads it for every row.
     */
    private boolean isEdit;

    public boolean isEditMode() {
        return isEdit;
    }

    public DownloadedListAdapter(Context context, List<LessonInfoBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download_list, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int type) {
        // The cast holds because onCreate returns an ItemViewHolder for every view type.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final LessonInfoBean lessonInfoBean = mDatas.get(position);
        // The thumbnail address is built from the lesson's slide hash. Glide caches the image on
        // disk, applies the circular transform, and shows img_thumbnail both while loading and
        // when loading fails.
        String url = "http://slides-bucket.example/" + lessonInfoBean.getSlideHash() + "/thumbnail.jpg";
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.img_thumbnail)
                .error(R.drawable.img_thumbnail)
                .crossFade()
                .into(itemHolder.ivLesson);

        itemHolder.tvTitle.setText(lessonInfoBean.getKeyPoint());
        itemHolder.tvFlag.setText(lessonInfoBean.getSubjectText());
        int backgroundColor;
        // This uses the same colour rule as the batch list: an empty value falls back to the blue
        // resource, and any other value must be a string that Color.parseColor accepts, or it
        // throws.
        if (TextUtils.isEmpty(lessonInfoBean.getSubjectColor())) {
            backgroundColor = context.getResources().getColor(R.color.blue_20B1EB);
        } else {
            backgroundColor = Color.parseColor(lessonInfoBean.getSubjectColor());
        }
        itemHolder.tvFlag.setBackgroundColorNormal(backgroundColor);
        itemHolder.tvTime.setText(TimeUtils.getTime(lessonInfoBean.getStartTime(), lessonInfoBean.getEndTime()));

        //判断如果是编辑状态
        if (isEdit) {
            itemHolder.ivChoose.setVisibility(View.VISIBLE);
            if (lessonInfoBean.isSelected())
                itemHolder.ivChoose.setImageResource(R.drawable.btn_selected);
            else itemHolder.ivChoose.setImageResource(R.drawable.btn_default);
        } else {
            // Leaving edit mode clears the selection on the bean itself, but only for rows that
            // actually get bound. Beans whose rows are not rebound keep their flag until they are.
            lessonInfoBean.setSelected(false);
            itemHolder.ivChoose.setVisibility(View.GONE);
        }
        //回看视频
        itemHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(context, "3_1dui1_hf_plxz_lxzx_sp");
                ReviewLessonActivity.enter(context, lessonInfoBean);
            }
        });
        //课件
        itemHolder.rlKj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(context, "3_1dui1_hf_plxz_lxzx_kj");
                //真正的点击事件
                List<CourseDoc> docs = lessonInfoBean.getCourseDoc();
                List<CourseDoc> newList = new ArrayList<>();
                // exitPpt records that at least one type-1 doc was kept. exitOtherFile records
                // that some doc cannot be shown offline, or on mobile data without asking first.
                boolean exitPpt = false;
                boolean exitOtherFile = false;
                // doc type 1 is a ppt, type 2 needs the network
                if (!ListUtils.isEmpty(docs)) {
                    // Branches are checked in this order: offline, then Wi-Fi, then mobile. Any
                    // other connected state keeps only the type-1 docs and shows no prompt.
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        // Offline, docs whose type is neither 1 nor 2 are dropped without notice.
                        // For example, types [1, 2, 1] give a newList of the two type-1 docs with
                        // both flags true, so showNoNetZml offers them. Types [2] give an empty
                        // newList and exitPpt false.
                        for (CourseDoc lessonFile : docs) {
                            if (lessonFile.getType() == 2)
                                exitOtherFile = true;
                            else if (lessonFile.getType() == 1) {
                                newList.add(lessonFile);
                                exitPpt = true;
                            }
                        }
                        // When there is no type-2 doc, the viewer opens directly, with an empty
                        // list if no doc has type 1.
                        if (!exitOtherFile)
                            ImagePagerActivity.enter(context, newList, lessonInfoBean.getUid(), lessonInfoBean.getId());
                        else
                            showNoNetZml(exitPpt, newList, lessonInfoBean.getUid(), lessonInfoBean.getId());
                    } else if (NetworkUtils.isWifiConnected(context)) {
                        // On Wi-Fi the full, unfiltered doc list is passed.
                        ImagePagerActivity.enter(context, docs, lessonInfoBean.getUid(), lessonInfoBean.getId());
                    } else if (NetworkUtils.isMobileConnected(context)) {
                        // On mobile data, any doc not of type 1 triggers the prompt, not only type
                        // 2. For example, types [1, 3] give a newList holding the type-1 doc and
                        // lead to showMobileZml.
                        for (CourseDoc lessonFile : docs) {
                            if (lessonFile.getType() == 1)
                                newList.add(lessonFile);
                            else
                                exitOtherFile = true;
                        }
                        if (!exitOtherFile)
                            ImagePagerActivity.enter(context, newList, lessonInfoBean.getUid(), lessonInfoBean.getId());
                        else
                            showMobileZml(docs, newList, lessonInfoBean.getUid(), lessonInfoBean.getId());
                    } else {
                        for (CourseDoc lessonFile : docs) {
                            if (lessonFile.getType() == 1)
                                newList.add(lessonFile);
                        }
                        ImagePagerActivity.enter(context, newList, lessonInfoBean.getUid(), lessonInfoBean.getId());
                    }
                } else {
                    ToastUtil.showShortToast("老师暂未上传课件");
                }
            }
        });

    }

    /**
     * Sets the mode for all rows and rebinds the whole list, so each bound row redraws its choose
     * icon or clears its bean's selection.
     */
    public void editNotifyChanged(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * exitPpt chooses the message text and decides whether the right button opens the viewer with
     * the type-1 docs. When no type-1 doc exists, the right button only closes the dialog, and the
     * left button always just cancels.
     */
    public void showNoNetZml(final boolean exitPpt, final List<CourseDoc> newCourseList, final String uid, final int lessonId) {
        CommonDialogStyle style = new CommonDialogStyle(exitPpt ? "部分课件需联网观看，当前无网络" : "当前课件需联网观看，请检查网络后重试", "取消", "知道了",
                false, 0, 0, 0, 3, "", false, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(context, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog mDialog) {
                mDialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog mDialog) {
                //点击后要进行跳转（需要连网的文档不点击）
                if (exitPpt) {
                    ImagePagerActivity.enter(context, newCourseList, uid, lessonId);
                }
                mDialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The left button opens only the type-1 docs in newList and the right button opens the full
     * list; both buttons then close the dialog.
     */
    public void showMobileZml(final List<CourseDoc> list, final List<CourseDoc> newList, final String uid, final int lessonId) {
        CommonDialogStyle style = new CommonDialogStyle("部分课件需联网观看，当前为3G/4G网络，\n继续播放会使用流量", "跳过该课件", "继续播放",
                true, 0, 0, 0, 3, "", false, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(context, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog mDialog) {
                //只显示ppt文档
                ImagePagerActivity.enter(context, newList, uid, lessonId);
                mDialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog mDialog) {
                //显示全部
                ImagePagerActivity.enter(context, list, uid, lessonId);
                mDialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row shares this single type, and onCreate ignores it.
        return 0;
    }

    /**
     * Declared static, so it holds no reference to the adapter; ButterKnife fills its fields in
     * the constructor.
     */
    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lesson)
        ImageView ivLesson;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.rl_kj)
        RelativeLayout rlKj;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ItemViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

}
