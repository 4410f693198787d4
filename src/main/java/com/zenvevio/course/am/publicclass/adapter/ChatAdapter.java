/*
 * Shows a list of public-lesson chat messages in two layouts. Messages whose sender id equals the
 * id passed to the constructor use the right-hand layout, and all others use the left.
 * getDefItemViewType picks the layout for a position, onCreate inflates it into a ChatHolder, and
 * onBind fills in the text, the formatted time, the name and a round avatar. For right-hand rows,
 * the name and avatar come from the local user record read in the constructor, when that record
 * exists.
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
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 公开课聊天的adapter
 */
public class ChatAdapter extends BaseRecyclerAdapter<ChatBean.ChatLogBean.ContentBean> {
    private final static int LEFT=10;//聊天的左边
    private final static int RIGHT=11;//聊天的右边显示自己的头像
    /**
     * Can be null; onBind then uses the nickname and avatar carried in the message itself.
     */
    private UserInfoBean userTable;
    private String meId;
    public ChatAdapter(Context context, ArrayList<ChatBean.ChatLogBean.ContentBean> datas, String me) {
        super(context, datas);
        meId=me;
        userTable = UserInfoDaoHelper.get();
    }
    @Override
    public int getDefItemViewType(int position) {
        // Compares ids with equals, so if meId is null, every row gets LEFT.
        return (mDatas.get(position).getUser().getId().equals(meId))?RIGHT:LEFT;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        if (viewType==LEFT)
        {
            view = inflater.inflate(R.layout.chat_left, parent, false);
            return new ChatHolder(view);
        } else if (viewType==RIGHT)
        {
            view = inflater.inflate(R.layout.chat_right, parent, false);
            return new ChatHolder(view);
        } else
        {
            return null;
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int type) {
        ChatHolder chatHolder= (ChatHolder) holder;
        ChatBean.ChatLogBean.ContentBean bean = mDatas.get(position);
        ChatBean.ChatLogBean.ContentBean.UserBean user = bean.getUser();
        chatHolder.tvTalk.setText(bean.getData());
        String time = TimeUtils.longToStr(bean.getCreateTime());
        chatHolder.tvTime.setText(time);
        String name=user.getNickname();
        String img=user.getAvatar();
        // Only right-hand rows use the local record. For example, a message from meId shows the
        // stored real name even when its nickname differs.
        if (type==RIGHT)
        {
            if (userTable!=null)
            {
                name=userTable.getRealName();
            }
            if (userTable!=null)
            {
                img=userTable.getHeadImage();
            }
        }
        chatHolder.tvName.setText(name);
        // The same default head image is used while loading and on failure; the center crop and
        // then the circle transform produce a round avatar.
        Glide.with(context).load(img)
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .bitmapTransform(new CenterCrop(context), new GlideCircleTransform(context))
                .crossFade()
                .into(chatHolder.imgAvatar);
    }
    public class ChatHolder extends BaseViewHolder {


        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_talk)
        TextView tvTalk;

        public ChatHolder(View itemView) {
            super(itemView);
            // Binds through ChatAdapter$ChatHolder_ViewBinding, which throws if the inflated row
            // lacks one of the four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
