/*
 * Holds another sender's row views: body text, avatar and time label, looked up once when the
 * holder is created so MessageListRecycleAdapter binds them without searching the view tree again.
 */
package com.zenvevio.course.am.message.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public class MessageListOtherHolder extends RecyclerView.ViewHolder {
    public TextView otherTextView;
    public ImageView otherImg;
    public TextView otherMessageTime;
    
    public MessageListOtherHolder(View itemView) {
        super(itemView);
        otherTextView = (TextView) itemView.findViewById(R.id.messagelist_text_other);
        otherImg = (ImageView)itemView.findViewById(R.id.messagelist_image_other);
        otherMessageTime = (TextView) itemView.findViewById(R.id.messagelist_time_other);
    }
}
