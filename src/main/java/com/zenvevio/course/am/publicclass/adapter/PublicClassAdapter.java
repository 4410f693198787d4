/*
 * Fills a list with public class items held as PublicClassBean.DataBean. onCreate inflates
 * public_lesson_item and wraps it in a LessonHolder, whose constructor binds the five views
 * through ButterKnife. onBind then sets the row's contents from the bean at the given position:
 * tag, title, date range, teacher line and a cover image. Every position reports view type 0, so
 * all rows share this one holder type.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublicClassAdapter extends BaseRecyclerAdapter<PublicClassBean.DataBean> {

    public PublicClassAdapter(Context context, ArrayList<PublicClassBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // but is not added to it here.
        View view = inflater.inflate(R.layout.public_lesson_item, parent, false);
        return new LessonHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        // The cast holds because onCreate only ever returns LessonHolder instances.
        LessonHolder viewHolder = (LessonHolder)holder;
        // mDatas is indexed with position; realPosition is not used.
        PublicClassBean.DataBean dataBean = mDatas.get(position);
        viewHolder.tvTag.setText(dataBean.getCourseCycle());
        viewHolder.tvTitle.setText(dataBean.getCommodityName());
        // Begin and end times are each formatted by TimeUtils.longToDateDotStr and joined with "-",
        // giving one "start-end" string.
        viewHolder.tvDate.setText(TimeUtils.longToDateDotStr(dataBean.getLiveBeginTime())+"-"+ TimeUtils.longToDateDotStr(dataBean.getLiveEndTime()));
        // The speaker_teacher string resource serves as a format pattern, with the teacher name as
        // its single argument.
        viewHolder.tvTeacher.setText(String.format(context.getResources().getString(R.string.speaker_teacher),dataBean.getTeacherName()));

        // The URL is built by ImagePrexUtil.ImageUrl from getPics. pic_loading shows while the
        // image loads and pic_failed shows if loading fails. The bitmap is center-cropped first
        // and then given 4dp rounded corners, converted to pixels for this screen, so the rounding
        // applies to the cropped image before it cross-fades in.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(dataBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, ScreenUtils.dp2px(context,4),0))
                .crossFade()
                .into(viewHolder.imgLesson);

    }

    /**
     * Returning 0 for every position means onCreate's viewType is always 0, and that method
     * ignores it anyway.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public class LessonHolder extends BaseViewHolder {
        @BindView(R.id.img_lesson)
        ImageView imgLesson;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;

        public LessonHolder(View itemView) {
            super(itemView);
            // bind fills the five @BindView fields from itemView. The returned Unbinder is not
            // kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
