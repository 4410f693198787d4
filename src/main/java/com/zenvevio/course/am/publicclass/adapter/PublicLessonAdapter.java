/*
 * Shows public lessons from PublicLessonBean.CommoditiespageBean.DataBean items. It inflates the
 * same public_lesson_item layout as PublicClassAdapter but binds and fills no tag view. onCreate
 * builds a LessonHolder, which binds its views in its constructor. onBind sets the title, a
 * start-end date string, the teacher line and a rounded cover image for the bean at position. All
 * rows use view type 0.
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
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublicLessonAdapter extends BaseRecyclerAdapter<PublicLessonBean.CommoditiespageBean.DataBean> {

    public PublicLessonAdapter(Context context, ArrayList<PublicLessonBean.CommoditiespageBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false, so only the parent's layout params are applied and the view is
        // not added to the parent here.
        View view = inflater.inflate(R.layout.public_lesson_item, parent, false);
        return new LessonHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        // onCreate creates only LessonHolder instances, so this cast matches every holder it
        // receives.
        LessonHolder viewHolder = (LessonHolder)holder;
        // mDatas is read at position; realPosition goes unused.
        PublicLessonBean.CommoditiespageBean.DataBean dataBean = mDatas.get(position);
        viewHolder.tvTitle.setText(dataBean.getCommodityName());
        // Begin and end are each formatted by TimeUtils.longToDateDotStr and joined with "-" into one
        // range string.
        viewHolder.tvDate.setText(TimeUtils.longToDateDotStr(dataBean.getLiveBeginTime())+"-"+ TimeUtils.longToDateDotStr(dataBean.getLiveEndTime()));
        // speaker_teacher is treated as a format string whose one argument is the teacher name.
        viewHolder.tvTeacher.setText(String.format(context.getResources().getString(R.string.speaker_teacher),dataBean.getTeacherName()));

        // The image URL comes from ImagePrexUtil.ImageUrl(getPics()). pic_loading is the
        // placeholder and pic_failed is shown on error. Center-crop runs before the 4dp corner
        // rounding, which ScreenUtils.dp2px converts to pixels, so corners are cut on the cropped
        // bitmap.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(dataBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .bitmapTransform(new CenterCrop(context),new RoundedCornersTransformation(context,ScreenUtils.dp2px(context,4),0))
                .crossFade()
                .into(viewHolder.imgLesson);

    }

    /**
     * A constant 0 keeps every row on the single LessonHolder type.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The fields are left package-private so the binding class can assign and clear them.
     */
    public class LessonHolder extends BaseViewHolder {
        @BindView(R.id.img_lesson)
        ImageView imgLesson;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;

        public LessonHolder(View itemView) {
            super(itemView);
            // bind fills the four @BindView fields from itemView. Its Unbinder is discarded.
            ButterKnife.bind(this,itemView);
        }
    }
}
