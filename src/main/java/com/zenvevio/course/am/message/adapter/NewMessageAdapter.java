/*
 * Lists notification messages through a base recycler adapter and can append one extra footer row.
 * setShowFooter toggles the footer; getItemCount then reports one more slot and the type method
 * marks the last position as TYPE_FOOT, so onCreate inflates the footer layout and onBind skips
 * it. Regular rows show the content, the creation time, a status marker and a detail view.
 */
package com.zenvevio.course.am.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class NewMessageAdapter extends BaseRecyclerAdapter<NewMessageBean.MessageListBean> {
    public static final int TYPE_FOOT = 17;
    private boolean showFooter = false;


    public NewMessageAdapter(Context context, ArrayList<NewMessageBean.MessageListBean> mDatas) {
        super(context, mDatas);
    }

    /**
     * 设置尾部显示与隐藏
     */

    public void setShowFooter(boolean show) {
        // Both the item count and the type of the last row change, so the whole list is refreshed.
        showFooter = show;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // position + 1 equals the count only at the last slot; with 5 messages and the footer on,
        // getItemCount is 6 and only position 5 returns TYPE_FOOT.
        return (position + 1 == getItemCount() && showFooter) ? TYPE_FOOT : 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.message_footer, parent, false);
            return new FooterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.new_message_item, parent, false);
            return new NewMessageHolder(view);
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        // The footer has no data behind it; returning here keeps mDatas.get from being called with
        // a position past the last message.
        if (viewType == TYPE_FOOT) {
            return;
        } else {
            NewMessageBean.MessageListBean bean = mDatas.get(position);
            NewMessageHolder mHolder = (NewMessageHolder) holder;
            //设置内容
            mHolder.tvContent.setText(bean.getContent());
            //设置时间
            String startTime = TimeUtils.getTime(bean.getCreatedAt(), TimeUtils.DATE_FORMAT_DATE_TIME);
            mHolder.tvDate.setText(startTime);
            //设置消息状态
            int status = bean.getStatus();
            // Status 1 marks the content selected and hides the marker with INVISIBLE, which keeps
            // its layout space, unlike GONE; any other status shows the marker.
            mHolder.tvContent.setSelected(status == 1);
            mHolder.tvStatus.setVisibility(status == 1 ? View.INVISIBLE : View.VISIBLE);
            //设置tvDetail消息是否有跳转
            String jumpTo = bean.getJumpTo();
            // The detail view is taken out of the layout when jumpTo is empty.
            mHolder.tvDetail.setVisibility(StringUtils.isEmpty(jumpTo) ? View.GONE : View.VISIBLE);
        }

    }


    public class NewMessageHolder extends BaseViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public NewMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FooterHolder extends BaseViewHolder {

        public FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot to the base count only while the footer is shown.
        return super.getItemCount() + (showFooter ? 1 : 0);
    }
}
