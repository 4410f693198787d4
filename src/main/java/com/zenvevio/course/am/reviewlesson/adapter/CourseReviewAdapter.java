/*
 * Binds each lesson of a review list to a collapsible card that shows the title, the start time, a
 * circular slide thumbnail and a download status badge, and wires the card's buttons. The lesson's
 * numeric state drives two things: how onBind styles the badge and the buttons, and what a tap on
 * the download button does (start, pause, play or warn) through the shared DownLoadPresenter.
 * Whether each card is expanded is kept per lesson uid in a map, so it survives view recycling.
 * Expanding the last row asks a registered listener to scroll. The other buttons open the report
 * screen, the courseware pager or the course detail screen, or delete the download.
 */
package com.zenvevio.course.am.reviewlesson.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row uses one view type and one layout, so the adapter keeps no header or footer logic.
 */
public class CourseReviewAdapter extends BaseRecyclerAdapter<LessonInfoBean> {

    /**
     * Returned as the view type for every position; onCreate ignores the value.
     */
    private static final int TYPE_ITEM = 3;

    /**
     * Maps a lesson uid to 1000 when its detail panel is expanded and to 0 when it is collapsed. A
     * uid with no entry counts as collapsed. The map is raw, so the values are stored as boxed
     * Integers.
     */
    private Map Iconmap = new HashMap();

    /**
     * Stays null until setOnSmoothScrollLisenter is called, and it is null-checked before use.
     */
    private OnSmoothScrollLisenter smoothScrollLisenter;

    /**
     * Lets the host scroll after the last row expands and its list grows taller.
     */
    public interface OnSmoothScrollLisenter {
        void onSmoothScroll();
    }


    /**
     * Obtained once in the constructor and shared by every row for start, stop and delete.
     */
    private DownLoadPresenter downLoadPresenter;

    /**
     * The context must be an Activity, because the download click handler casts it to one before
     * calling the presenter.
     */
    public CourseReviewAdapter(Context context, List<LessonInfoBean> list) {
        super(context, list);
        downLoadPresenter = DownLoadPresenter.getPresenter();

    }

    /**
     * The count comes straight from the data list, one row per lesson.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.courses_review_head, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, final int realPosition, int viewType) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Captured as final so the click handlers below see this row's lesson. They read its state
        // when the click happens, not when the row was bound.
        final LessonInfoBean reviewLessonItemBean = mDatas.get(realPosition);
        itemViewHolder.lesson_title.setText(reviewLessonItemBean.getSubject());
        itemViewHolder.tv_time.setText(TimeUtils.getTime(reviewLessonItemBean.getStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME));

        String url = "http://slides.example/"+ reviewLessonItemBean.getSlideHash() +"/thumbnail.jpg";

        // Caches every variant on disk and crops the image to a circle. review_bg is shown while
        // loading and also when the load fails.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.review_bg)
                .error(R.mipmap.review_bg)
                .crossFade()
                .into(itemViewHolder.imgLesson);


        // The recording counts as available only when the client state is the string "3" and the
        // file type is not -1. In any other case the no-video overlays are shown and the lesson is
        // forced into state 6.
        if ("3".equals(reviewLessonItemBean.getClientState()) && reviewLessonItemBean.getFileType() != -1) {

            itemViewHolder.imgBackground.setVisibility(View.GONE);
            itemViewHolder.imgNovideo.setVisibility(View.GONE);
        } else {

            // Writes into the bean itself, so the badge switch below and the download click
            // handler both take their state 6 branch. For example, client state "2" becomes state
            // 6, which shows the preparing label, and tapping download then only shows a toast.
            reviewLessonItemBean.setState(6);

            // Case 6 below sets no colours, so a preparing badge keeps this grey-on-white styling.
            // The theme-aware getColor overload exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground,null));
                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999,null));
            } else {
                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
            }


            itemViewHolder.imgBackground.setVisibility(View.VISIBLE);
            itemViewHolder.imgNovideo.setVisibility(View.VISIBLE);

        }

        // The courseware button always gets the PDF icon, whatever the lesson state.
        setBg(R.drawable.icon_pdf, itemViewHolder.lessonppt);

        // Gives the delete button its default look: enabled only for states 3 and 8. Most switch
        // branches below set it again, but case 1, 2, 4 and 0/5/7 repeat it, so this mainly
        // matters for values the switch does not handle.
        if (reviewLessonItemBean.getState() == 3 || reviewLessonItemBean.getState() == 8) {
            setBg(R.drawable.icon_delete, itemViewHolder.tv_clean);
            itemViewHolder.tv_clean.setEnabled(true);
        } else {
            setBg(R.drawable.icon_delete_gray, itemViewHolder.tv_clean);
            itemViewHolder.tv_clean.setEnabled(false);

        }

        // The map values are Integers, so appending "" turns 1000 into "1000" and only expanded
        // entries match. A value of 0 or a missing key means collapsed. This restores each card's
        // panel after its holder is recycled for another position.
        if (Iconmap.containsKey(reviewLessonItemBean.getUid()) && "1000".equals(Iconmap.get(reviewLessonItemBean.getUid()) + "")) {
            itemViewHolder.rlContent.setVisibility(View.VISIBLE);
            itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_up_icon);
        } else {
            itemViewHolder.rlContent.setVisibility(View.GONE);
            itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_on_icon);

        }


        // States 1 and 2 show progress and offer pause. States 3 and 8 show a completed badge and
        // offer play. State 4 shows progress and offers continue. States 0, 5 and 7 show not
        // downloaded. State 6 shows preparing. Any other value leaves the badge and the button
        // text as a previous bind left them.
        switch (reviewLessonItemBean.getState()) {
            case 1:
            case 2:
                // Progress is a fraction scaled to a percentage with one decimal place; for
                // example, 0.4567 becomes 45.67, which formats to "45.7%".
                String a = new DecimalFormat("0.0").format(reviewLessonItemBean.getProgress() * 100);
                itemViewHolder.tv_state.setText(a + "%");
                itemViewHolder.tv_downfile.setText("暂停");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground,null));
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999,null));
                } else {
                    itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                }
                setBg(R.drawable.icon_stop, itemViewHolder.tv_downfile);
                setBg(R.drawable.icon_delete, itemViewHolder.tv_clean);
                itemViewHolder.tv_clean.setEnabled(true);
                break;
            // A completed download uses green text on the percent_check_bg drawable and a play
            // icon.
            case 3:
            case 8:
                itemViewHolder.tv_downfile.setText("播放");

                itemViewHolder.tv_state.setText("已下载");
                itemViewHolder.tv_state.setEnabled(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22,null));
                } else {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green22));
                }
                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_check_bg);
                setBg(R.mipmap.icon_play, itemViewHolder.tv_downfile);
                setBg(R.drawable.icon_delete, itemViewHolder.tv_clean);
                itemViewHolder.tv_clean.setEnabled(true);

                break;
            case 4:
                // Uses the same progress formula as states 1 and 2. The button shows the download
                // icon with a continue label.
                String b = new DecimalFormat("0.0").format(reviewLessonItemBean.getProgress() * 100);
                itemViewHolder.tv_state.setText(b + "%");
                itemViewHolder.tv_downfile.setText("继续");
                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999,null));
                } else {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.black_999));
                }
                itemViewHolder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.whiteBackground));

                setBg(R.drawable.icon_delete, itemViewHolder.tv_clean);
                itemViewHolder.tv_clean.setEnabled(true);
                break;

            // Red text on percent_normal_bg marks a lesson that is not downloaded. Delete is
            // greyed and disabled, since nothing is stored yet.
            case 0:
            case 5:
            case 7:
                itemViewHolder.tv_state.setText("未下载");
                itemViewHolder.tv_downfile.setText("下载");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156,null));
                } else {
                    itemViewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                }
                itemViewHolder.tv_state.setBackgroundResource(R.drawable.percent_normal_bg);
                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                setBg(R.drawable.icon_delete_gray, itemViewHolder.tv_clean);
                itemViewHolder.tv_clean.setEnabled(false);
                break;

            // Sets no colours, so the styling from the unavailable branch above stays in place.
            case 6:
                itemViewHolder.tv_state.setText("录像准备中");
                itemViewHolder.tv_downfile.setText("下载");
                setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);
                setBg(R.drawable.icon_delete_gray, itemViewHolder.tv_clean);
                itemViewHolder.tv_clean.setEnabled(false);
                break;
            default:
                break;
        }
        // The action is chosen from the lesson's state at click time, so a state that changed
        // after binding is honoured.
        itemViewHolder.tv_downfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // States 0, 4, 5 and 7 start a download, 1 and 2 pause it, 3 and 8 play it, and 6
                // only warns. Other values do nothing.
                switch (reviewLessonItemBean.getState()) {
                    case 0:
                    case 4:
                    case 5:
                    case 7:
                        // The presenter takes a list, so the single lesson is wrapped in a
                        // one-element list.
                        List<LessonInfoBean> lessonList = new ArrayList();
                        lessonList.add(reviewLessonItemBean);

                        // When the callback reports false, the row is left unchanged. Otherwise
                        // the button switches to the pause look at once, without waiting for a
                        // rebind.
                        downLoadPresenter.start((Activity) context, lessonList, new DownLoadPresenter.OnCallback() {
                            @Override
                            public void callback(boolean isGrant) {
                                if (!isGrant) {
                                    return;
                                }
                                itemViewHolder.tv_downfile.setText("暂停");
                                setBg(R.drawable.icon_stop, itemViewHolder.tv_downfile);

                                AgentConstant.onEvent(context, "3_1dui1_huiafang_xiazai");
                            }
                        });
                        break;
                    case 1://暂停下载

                    case 2:
                        // After stopping, the button is restyled locally to the continue look,
                        // matching what state 4 shows on bind.
                        downLoadPresenter.stop(reviewLessonItemBean);
                        itemViewHolder.tv_downfile.setText("继续");
                        setBg(R.drawable.icon_download, itemViewHolder.tv_downfile);

                        AgentConstant.onEvent(context, "3_1dui1_huiafang_zanting");

                        break;

                    case 3://下载完成
                    case 8:
                        // Opens the player for this lesson and keeps the button in its play look.
                        itemViewHolder.tv_downfile.setText("播放");

                        setBg(R.mipmap.icon_play, itemViewHolder.tv_downfile);
                        ReviewLessonActivity.enter(context, reviewLessonItemBean);

                        AgentConstant.onEvent(context, "3_1dui1_huiafang_bofang");
                        break;
                    case 6:
                        ToastUtil.showShortToast("录像准备中,暂时不能下载");
                        break;
                    default:
                        break;

                }

            }
        });

        // Toggles the panel based on its current visibility and records the result in Iconmap, so
        // onBind can restore the panel later.
        itemViewHolder.img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemViewHolder.rlContent.getVisibility() == View.VISIBLE) {
                    itemViewHolder.rlContent.setVisibility(View.GONE);
                    itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_on_icon);
                    Iconmap.put(reviewLessonItemBean.getUid(), 0);
                } else {
                    itemViewHolder.rlContent.setVisibility(View.VISIBLE);
                    itemViewHolder.img_down.setImageResource(R.mipmap.classdetails_up_icon);
                    Iconmap.put(reviewLessonItemBean.getUid(), 1000);

                    AgentConstant.onEvent(context, "3_1dui1_huiafang_zhankai");

                    // Only expanding the last row triggers a full refresh and the scroll callback,
                    // so the host can bring the newly shown panel into view. Collapsing never
                    // triggers it.
                    if (realPosition + 1 == getItemCount()) {
                        notifyDataSetChanged();
                        if (smoothScrollLisenter != null) {
                            smoothScrollLisenter.onSmoothScroll();
                        }
                    }
                }

            }
        });


        // A report opens only when the lesson has a teacher summary. Regular lessons go to the
        // "Course" target with session, uid and id. Other lessons go to "Evaluation" with the
        // user's profile fields and the lesson's details.
        itemViewHolder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reviewLessonItemBean.getHasLessonTeacherSummary()) {
                    ToastUtil.showShortToast("暂时没有课堂报告");
                    return;
                }
                Intent intent = new Intent(context, ReactOperationActivity.class);
                if (reviewLessonItemBean.getIsRegularLesson()) {
                    AgentConstant.onEvent(context, "3_1dui1_huiafang_baogao");
                    intent.putExtra("target", "Course");
                    Bundle params = new Bundle();
                    // This branch reads the session id straight from the helper, while the
                    // evaluation branch reads it from the stored user bean.
                    params.putString("sessionid", UserInfoDaoHelper.getSessionId());
                    params.putString("lessonUid", reviewLessonItemBean.getUid());
                    params.putString("lessonId", String.valueOf(reviewLessonItemBean.getId()));
                    intent.putExtra("params", params);
                } else {
                    AgentConstant.onEvent(context, "1_xueqing_cpk_bgxq");
                    intent.putExtra("target", "Evaluation");
                    Bundle params = new Bundle();
                    UserInfoBean userInfo = UserInfoDaoHelper.get();
                    params.putString("sessionid", userInfo.getSessionId());
                    params.putString("name", userInfo.getRealName());
                    params.putString("grade", userInfo.getGrade());
                    params.putString("lessonId", String.valueOf(reviewLessonItemBean.getId()));
                    params.putString("courseId", reviewLessonItemBean.getCourseId());
                    params.putString("lessonUid", reviewLessonItemBean.getUid());
                    params.putString("subject", reviewLessonItemBean.getSubject());
                    params.putString("teacherName", reviewLessonItemBean.getTeacher().getName());
                    intent.putExtra("params", params);
                }
                context.startActivity(intent);

            }
        });

        itemViewHolder.lessonppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(context, "3_1dui1_huiafang_kejian");

                // When ListUtils reports the document list as empty, a toast is shown instead of
                // the image pager.
                List<CourseDoc> courseDocList = reviewLessonItemBean.getCourseDoc();
                if (!ListUtils.isEmpty(courseDocList)) {
                    ImagePagerActivity.enter(context, courseDocList, reviewLessonItemBean.getUid(), reviewLessonItemBean.getId());

                } else {
                    ToastUtil.showShortToast("老师暂未上传课件");
                }


            }
        });

        itemViewHolder.tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除
                downLoadPresenter.delete(reviewLessonItemBean);

                AgentConstant.onEvent(context, "3_1dui1_huiafang_qingchu");
            }
        });

        itemViewHolder.lessondetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //课程详请
                CourseDetailActivity.openCourseDetailActivity(context, String.valueOf(reviewLessonItemBean.getId()), reviewLessonItemBean.getType());

                AgentConstant.onEvent(context, "3_1dui1_huiafang_xiangqing");

            }
        });
    }


    /**
     * Looks up all of a row's views once, when the row is inflated, so binding does no view
     * lookups.
     */
    public class ItemViewHolder extends BaseViewHolder {

        TextView lesson_title;

        TextView tv_state;

        TextView tv_downfile;

        ImageView img_down;

        LinearLayout rlContent;

        TextView tv_time;

        TextView tv_clean;

        TextView lessondetail;

        TextView lessonppt;

        TextView tvReport;
        ImageView imgLesson;

        /**
         * imgBackground and imgNovideo are shown only when the recording is unavailable, meaning
         * state was forced to 6.
         */
        View imgBackground;
        ImageView imgNovideo;
        RelativeLayout rlHead;

        public ItemViewHolder(View itemView) {
            super(itemView);

            lesson_title = itemView.findViewById(R.id.lesson_title);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_downfile = itemView.findViewById(R.id.tv_downfile);
            img_down = itemView.findViewById(R.id.img_down);
            rlContent = itemView.findViewById(R.id.rl_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_clean = itemView.findViewById(R.id.tv_clean);
            lessondetail = itemView.findViewById(R.id.lessondetail);
            lessonppt = itemView.findViewById(R.id.lessonppt);
            tvReport = itemView.findViewById(R.id.tv_report);
            imgLesson = itemView.findViewById(R.id.img_lesson);
            imgBackground = itemView.findViewById(R.id.img_background);
            imgNovideo = itemView.findViewById(R.id.img_novideo);
            rlHead = itemView.findViewById(R.id.rl_head);

        }
    }

    /**
     * setCompoundDrawables draws the drawable at its own bounds, so the bounds are first set to
     * its minimum size. Without that the icon would have zero size. The drawable goes in the top
     * slot, above the text, and clears the other three slots.
     */
    public void setBg(int id, TextView textView) {
        Drawable moreDrawable = context.getResources().getDrawable(id);
        moreDrawable.setBounds(0, 0,
                moreDrawable.getMinimumWidth(),
                moreDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, moreDrawable, null, null);
    }

    /**
     * Passing null removes the listener, and the expand handler then skips the scroll call.
     */
    public void setOnSmoothScrollLisenter(OnSmoothScrollLisenter smoothScrollLisenter) {
        this.smoothScrollLisenter = smoothScrollLisenter;
    }

    /**
     * The same type is returned for every position, which matches onCreate inflating a single
     * layout.
     */
    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }
}
