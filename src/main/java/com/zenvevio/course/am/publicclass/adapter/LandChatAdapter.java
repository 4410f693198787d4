/*
 * Shows chat messages over the full-screen video in a RecyclerView, one row per ContentBean, with
 * the sender's nickname and the text. BaseRecyclerAdapter calls onCreate and then onBind. This
 * class inflates item_land_chat and fills the holder, whose views ButterKnife binds in its
 * constructor. All rows share one view type.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;

import java.util.ArrayList;

/**
 * Chat messages over the full-screen video: the sender's name and the text, one row each.
 */
public class LandChatAdapter extends BaseRecyclerAdapter<ChatBean.ChatLogBean.ContentBean> {

    public LandChatAdapter(Context context, ArrayList<ChatBean.ChatLogBean.ContentBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_land_chat, parent, false);
        return new LandChatHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        LandChatHolder chatHolder = (LandChatHolder) holder;
        ChatBean.ChatLogBean.ContentBean bean = mDatas.get(position);
        ChatBean.ChatLogBean.ContentBean.UserBean user = bean.getUser();
        // A message with no user shows an empty name instead of failing. Otherwise the name gets a
        // full-width colon, e.g. "Amy" becomes "Amy：".
        chatHolder.tvNickname.setText(user == null ? "" : user.getNickname() + "：");
        chatHolder.tvMessage.setText(bean.getData());
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     * ButterKnife.bind looks up LandChatAdapter$LandChatHolder_ViewBinding to fill the two fields.
     */
    public class LandChatHolder extends BaseViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public LandChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
