/*
 * Binds ended-course entries to list rows and decides what a tap on a row does. onCreate inflates
 * the shared home_public_item layout into a HomeCourseHolder, whose fields ButterKnife fills.
 * onBind hides the countdown, enter and teacher views, fills the title, date and cover, and sets a
 * click listener. Click type 1 goes through a no-network check and a non-Wi-Fi confirmation before
 * startPlay opens ReviewLessonActivity. Click type 2 opens the bean's link in WebviewActivity.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeCourseAdapter extends BaseRecyclerAdapter<HomeBean.EndedInfoBean.EndedListBean> {


    public HomeCourseAdapter(Context context, ArrayList<HomeBean.EndedInfoBean.EndedListBean> datas) {
        super(context, datas);
    }

    /**
     * Every row uses the same layout, so all positions report view type 0.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_public_item, parent, false);
        return new HomeCourseHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        HomeCourseHolder courseHolder = (HomeCourseHolder) holder;
        final HomeBean.EndedInfoBean.EndedListBean bean = mDatas.get(position);
        // The shared layout has these three views, but ended courses do not use them. Hiding them
        // on every bind also stops a recycled row from showing state left over from another item.
        courseHolder.tvDownTime.setVisibility(View.GONE);
        courseHolder.flEnter.setVisibility(View.GONE);
        courseHolder.tvTeacher.setVisibility(View.GONE);
        courseHolder.tvTitle.setText(bean.getKeyPoint());
        // The date shows only the start time, and only when both start and end are non-zero.
        // Otherwise the text is cleared, so a recycled row does not keep the previous item's date.
        if (bean.getStartTime() !=0 && bean.getEndTime() !=0){
            courseHolder.tvDate.setText(TimeUtils.longToStr(bean.getStartTime()));
        }else {
            courseHolder.tvDate.setText("");
        }

        // The cover is center-cropped and then given corners of 4 dp, converted to pixels.
        // pic_class is shown while the image loads and if the load fails.
        Glide.with(context)
                .load(bean.getCourseCoverUrl())
                .placeholder(R.drawable.pic_class)
                .error(R.drawable.pic_class)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, ScreenUtils.dp2px(context, 4), 0))
                .crossFade()
                .into(courseHolder.imgItem);

        // The click type is read once per bind and captured by the listener. Any value other than
        // 1 or 2 makes the tap do nothing.
        final int clickType = bean.getClickType();
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType == 1) {
                    //当前无网提示
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        showNoNetDialog();
                    } else {
                        //非wifi提示
                        if (!NetworkUtils.isWifiConnected(context)) {
                            // On mobile data, playback waits for the user to confirm in the
                            // dialog. On Wi-Fi it starts at once.
                            showNoWifiDialog(bean);
                        } else {
                            startPlay(bean);
                        }
                    }
                } else if (clickType == 2) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("URL", bean.getLinkUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 播放视频
     */
    private void startPlay(HomeBean.EndedInfoBean.EndedListBean bean) {
        //统计埋点
        AgentConstant.onEvent(context, "1_hf_xq");

        // The start time is passed as a formatted string, not a long. The teacher name falls back
        // to an empty string when the bean has no teacher, so every extra is always put on the
        // intent.
        Intent intent = new Intent(context, ReviewLessonActivity.class);
        intent.putExtra("lessonUId", bean.getUid());   //课次ID
        intent.putExtra("fileType", bean.getFileType());
        intent.putExtra("fileUrl", bean.getFileUrl());
        intent.putExtra("startTime", TimeUtils.longToStr(bean.getStartTime()));
        intent.putExtra("subject", bean.getSubject());
        //课程类型：正式课或测评课
        intent.putExtra("lessonType", bean.isIsRegularLesson() ? "正式课" : "测评课");
        if (bean.getTeacher() != null) {
            intent.putExtra("teacherName", bean.getTeacher().getName());
        } else {
            intent.putExtra("teacherName", "");
        }
        context.startActivity(intent);
    }

    /**
     * 当前无网提示
     */
    private void showNoNetDialog() {
        CommonDialogStyle style = new CommonDialogStyle("当前没有网络连接", "", "知道了", false, 0, 0, 0, 3, "温馨提醒", true, 0);
        // Both buttons only dismiss the dialog. The tap that opened it leads to nothing further.
        WithoutFoxDialog noNetDialog = new WithoutFoxDialog(context, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        noNetDialog.show();
    }

    /**
     * 非wifi提示
     */
    private void showNoWifiDialog(final HomeBean.EndedInfoBean.EndedListBean bean) {
        CommonDialogStyle style = new CommonDialogStyle("当前为非WIFI环境\n是否继续使用3G/4G播放？", "取消", "继续播放", true, 0, 0, 0, 3, "流量提醒", true, 0);
        WithoutFoxDialog noWiFiDialog = new WithoutFoxDialog(context, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            // Only the right button continues: it dismisses the dialog, then starts playback with
            // the bean captured from the tapped row. The left button only closes the dialog.
            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                startPlay(bean);
            }
        });
        noWiFiDialog.show();
    }

    /**
     * Holder for one row. The constructor fills the six fields with ButterKnife.bind, so each id
     * must exist in home_public_item.
     */
    public class HomeCourseHolder extends BaseViewHolder {
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.tv_down_time)
        TextView tvDownTime;
        @BindView(R.id.fl_enter)
        FrameLayout flEnter;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public HomeCourseHolder(View view) {
            super(view);
            ButterKnife.bind(HomeCourseHolder.this, view);
        }
    }
}
