/*
 * Lists lessons in one kind of row. onBind fills each row from mDatas and loads the teacher's
 * avatar as a circle. It also wires the row's button to log an analytics event and to pass that
 * row's lesson to the OnEnterCourseListener, if one has been set. The screen that owns the adapter
 * supplies both the data and the listener; the adapter itself opens nothing.
 */
package com.zenvevio.course.am.mycourses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

/**
 * The 1-on-1 lessons not yet ended: time, subject and type, teacher, and an "enter the
 * classroom" button reported to the OnEnterCourseListener.
 */
public class CourseTypeAdapter extends BaseRecyclerAdapter<CoursesTypeDataBean.DataEntity> {

    /**
     * Null until setOnEnterCourseListener is called; a click before then only logs the event.
     */
    private OnEnterCourseListener onEnterCourseListener;

    public interface OnEnterCourseListener {
        void onEnterCourse(CoursesTypeDataBean.DataEntity dataEntity);
    }

    public CourseTypeAdapter(Context context, ArrayList<CoursesTypeDataBean.DataEntity> datas) {
        super(context, datas);
    }

    public void setOnEnterCourseListener(OnEnterCourseListener onEnterCourseListener) {
        this.onEnterCourseListener = onEnterCourseListener;
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every position uses the same row kind, so onCreate ignores viewType.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CourseTypeHolder(inflater.inflate(R.layout.coursestype_item, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        CourseTypeHolder h = (CourseTypeHolder) holder;
        // bean is final so the click listener below keeps the lesson that was bound at this
        // position.
        final CoursesTypeDataBean.DataEntity bean = mDatas.get(position);
        h.tvTime.setText(TimeUtils.getTime(bean.getStartTime(), bean.getEndTime()));
        h.tvCourseName.setText(bean.getSubject() + " (" + bean.getType() + ")");
        // teacherName is read as a public field, while the other values come through getters.
        h.tvTeacherName.setText(bean.teacherName);
        // DiskCacheStrategy.ALL keeps both the source image and the circle-cropped image on disk.
        // The placeholder shows until the avatar arrives, and then the avatar cross-fades in.
        Glide.with(context).load(bean.getTeacherAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.mycourse_head_pic).crossFade()
                .into(h.imgHead);
        // A new listener is set on every bind, replacing the one a recycled holder had for its
        // previous lesson.
        h.btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the null check, so every tap is counted even when no
                // listener is set.
                AgentConstant.onEvent(context, AgentConstant.KECHENG_SHANGKE);
                if (onEnterCourseListener != null) {
                    onEnterCourseListener.onEnterCourse(bean);
                }
            }
        });
    }

    /**
     * Looks up its five views once, when it is created, so onBind only has to set them.
     */
    class CourseTypeHolder extends BaseViewHolder {
        TextView tvTime;
        TextView tvCourseName;
        TextView tvTeacherName;
        ImageView imgHead;
        Button btnEnter;

        CourseTypeHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_course_time);
            tvCourseName = (TextView) view.findViewById(R.id.info_coursename);
            tvTeacherName = (TextView) view.findViewById(R.id.info_teachername);
            imgHead = (ImageView) view.findViewById(R.id.info_headimg);
            btnEnter = (Button) view.findViewById(R.id.btn_enter_class);
        }
    }
}
