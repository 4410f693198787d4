/*
 * Holds the current user's row views: body text, avatar and time label, looked up once at creation
 * and filled by MessageListRecycleAdapter for rows typed ME.
 */
package com.zenvevio.course.am.message.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public class MessageListUserHolder extends RecyclerView.ViewHolder{

    public TextView meTextView;
    public ImageView meImg;
    public TextView meMessageTime;
    
    public MessageListUserHolder(View itemView) {
        super(itemView);
        meTextView = (TextView)itemView.findViewById(R.id.messagelist_text_me);
        meImg = (ImageView)itemView.findViewById(R.id.messagelist_image_me);
        meMessageTime = (TextView) itemView.findViewById(R.id.messagelist_time_me);
    }
    
}
