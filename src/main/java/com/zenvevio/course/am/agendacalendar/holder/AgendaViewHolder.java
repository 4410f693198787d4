/*
 * Binds one lesson to an agenda list row. It formats the start and end times, loads the teacher's
 * avatar as a circle through Glide, and fills in the teacher name and a subject-with-type label.
 * The adapter supplies the lesson and context on each bind, so every field is rewritten each time.
 */
package com.zenvevio.course.am.agendacalendar.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.TimeUtils;

/**
 * mycourse agenda item view holder
 */

public class AgendaViewHolder extends EfficientViewHolder<AgendaDataBean.LessonsEntity> {

    public AgendaViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, AgendaDataBean.LessonsEntity lessons) {
        //id
        TextView mycourse_agenda_item_time_start = findViewByIdEfficient(R.id.mycourse_agenda_item_time_start);
        TextView mycourse_agenda_item_time_end = findViewByIdEfficient(R.id.mycourse_agenda_item_time_end);
        ImageView info_headimg = findViewByIdEfficient(R.id.info_headimg);
        TextView info_teachername = findViewByIdEfficient(R.id.info_teachername);
        TextView info_coursename = findViewByIdEfficient(R.id.info_coursename);

        //从lessons中取出数据
        String courseNumber = lessons.getSubject();
        String courseType = lessons.getType();
        String teacherName = lessons.getTeacherName();
        String teacherAvatar = lessons.getTeacherAvatar();



        //显示 起始时间
        String startTime = TimeUtils.getTime(lessons.getStartTime(), TimeUtils.DATE_FORMAT_TIME);
        String endTime = TimeUtils.getTime(lessons.getEndTime(), TimeUtils.DATE_FORMAT_TIME);
        mycourse_agenda_item_time_start.setText(startTime);
        mycourse_agenda_item_time_end.setText(endTime);
        //使用Glide框架，加载老师头像，加载时显示缺省的头像
        Glide.with(context).load(teacherAvatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.mycourse_head_pic)
                .crossFade()
                .into(info_headimg);

        info_teachername.setText(teacherName); //老师姓名
        // The label is built by string concatenation, so subject "Math" with type "1v1" shows
        // "Math (1v1)", and a missing type shows as "Math (null)".
        info_coursename.setText(courseNumber+" ("+courseType+")"); //课程类型

    }

}
