/*
 * Fills one message summary row from a MyMessageDataDetailBean: avatar, sender name, body, send
 * date and a count badge. msgType 0 gets the textColorLight name color and the mycourse_head_pic
 * placeholder; any other value gets textRed_47 and the avatar_system placeholder. In both cases
 * Glide loads bean.avatar with a circle transform and caches it on disk.
 */
package com.zenvevio.course.am.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.bean.MyMessageDataDetailBean;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class MyMessageHolder extends EfficientViewHolder<MyMessageDataDetailBean> {

    public MyMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, MyMessageDataDetailBean bean) {
        ImageView ivHeaderImg = findViewByIdEfficient(R.id.info_headimg);
        TextView tvTeacherName = findViewByIdEfficient(R.id.info_teachername);
        TextView tvMessageContent = findViewByIdEfficient(R.id.info_coursename);
        TextView tvMessageTime = findViewByIdEfficient(R.id.message_time);
        TextView tvMessageNum = findViewByIdEfficient(R.id.message_num);
        // msgType must be a decimal string; Integer.parseInt throws NumberFormatException
        // otherwise.
        if(Integer.parseInt(bean.msgType)==0){
            tvTeacherName.setTextColor(context.getResources().getColor(R.color.textColorLight));
            Glide.with(context).load(bean.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                 .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.mycourse_head_pic).crossFade().into(ivHeaderImg);
        }else{
            tvTeacherName.setTextColor(context.getResources().getColor(R.color.textRed_47));
            Glide.with(context).load(bean.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                 .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.avatar_system).crossFade().into(ivHeaderImg);
        }
        tvTeacherName.setText(bean.senderName);
        tvMessageContent.setText(bean.body);
        // Only month and day are kept, e.g. a send time on March 5 shows as "03.05".
        tvMessageTime.setText(TimeUtils.getTime(bean.sendAt, new SimpleDateFormat("MM.dd")));
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero.
        if(bean.count==0){
            tvMessageNum.setVisibility(View.INVISIBLE);
        }else{
            tvMessageNum.setVisibility(View.VISIBLE);
            // The concatenation turns the count into text; a bare int would select
            // TextView.setText(int), which expects a string resource id.
            tvMessageNum.setText(bean.count+"");
        }

    }
}
