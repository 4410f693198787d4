/*
 * Shows chat messages in a recycler view with an empty-state text that tells a failed connection
 * apart from an empty chat. The host sets the connection flag and initial list through setConnect
 * and setData before onActivityCreated, which reads both to build the adapter, pick the empty text
 * and scroll to the last message. Later lists arrive through update or error. These store the list
 * and refresh the adapter only once it exists.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.LandChatAdapter;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;

public class LandChatFragment extends BaseButterKnifeFragment {
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    private LinearLayoutManager layoutManager;
    /**
     * Read only in onActivityCreated; error changes the empty text but leaves this flag as it is.
     */
    private boolean isConnect;
    private TextView emptyText;
    private ArrayList<ChatBean.ChatLogBean.ContentBean> chatList;
    private LandChatAdapter landChatAdapter;
    private int mCurrentPosition = 0;
    private float mBarHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_chat_land, false));
        // The text view inside the recycler's empty view; its message is chosen below from the
        // connection state.
        emptyText = (TextView) superrecyclerView.getEmptyView().findViewById(R.id.textView);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16);

        landChatAdapter = new LandChatAdapter(getContext(), chatList);
        superrecyclerView.setAdapter(landChatAdapter);

        int length = landChatAdapter.getmDatas().size();
        // Scrolls only with more than one item; for example, 5 items scroll to index 4.
        if (length > 1)
            layoutManager.scrollToPosition(length - 1);//跳转到指定位置

        // When connected and the list has items, the empty text is left untouched.
        if (isConnect) {
            if (ListUtils.isEmpty(chatList))
                emptyText.setText("还没有人说话哦");
        } else {
            emptyText.setText("连接聊天室失败");
        }
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setData(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
    }

    /**
     * Before onActivityCreated only the field changes and onActivityCreated picks it up;
     * afterwards the adapter is refreshed and scrolled to the last item, for example index 2 for 3
     * items.
     */
    public void update(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;

        if (landChatAdapter != null) {
            landChatAdapter.updateData();

            if (landChatAdapter.getmDatas().size() > 0)
                layoutManager.scrollToPosition(landChatAdapter.getmDatas().size() - 1);//跳转到指定位置
        }
    }

    /**
     * Sets the failure text and refreshes the adapter, each only if it already exists.
     */
    public void error(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        if (emptyText != null)
            emptyText.setText("连接聊天室失败");
        if (landChatAdapter != null)
            landChatAdapter.updateData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_land_chat;
    }
}
