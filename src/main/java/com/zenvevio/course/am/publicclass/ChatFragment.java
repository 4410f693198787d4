/*
 * Shows a chat room's messages in a list and lets the user type and send one. It does no
 * networking itself: a host calls setData with the initial history, update after a message
 * arrives, and error when the connection fails, and a send click goes out through
 * SendMessageListener. The LoadingLayout switches between an empty notice and the message list.
 * Views are set up in onActivityCreated, so these calls must come after it; update and error check
 * their views for null, while setData checks only the activity.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.ChatAdapter;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.KeyboardUtil;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ChatFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * update and error reassign this field without handing it to chatAdapter, which keeps the list
     * object it received in setData.
     */
    private ArrayList<ChatBean.ChatLogBean.ContentBean> chatList;
    private ChatAdapter chatAdapter;
    private boolean isConnect;
    private TextView emptyText;
    private String mId;

    /**
     * Set by the host; with none set, a send click records the event and does nothing else.
     */
    private SendMessageListener sendMessageListener;

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .builder();
        loadLayout.setLoadingConfig(config);

        layoutManager = new LinearLayoutManager(getContext());
        //设置SuperRecyclerView的LayoutManager
        superrecyclerView.setLayoutManager(layoutManager);
        // The empty view's TextView is kept so that setData and error can put their own notice
        // into it.
        emptyText = (TextView) loadLayout.getEmptyView().findViewById(R.id.textView);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16);
        // Starts in the empty state until setData or error arrives; the notice text is set only by
        // those calls.
        loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);

        //下拉刷新时候圈得颜色
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        // Kept so onRefresh can stop the spinner.
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_chat, true));
        superrecyclerView.setRefreshListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only when the trimmed text is non-empty; for example, three
                // spaces keep it disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setData(String openId, ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        // Returns without effect once the activity is gone or destroyed, since the adapter below
        // needs a live activity.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        this.mId = openId;
        // Reverses the caller's list in place, so the caller sees the new order too; for example,
        // [c, b, a] becomes [a, b, c], and the list then scrolls to its last item.
        Collections.reverse(chatList);
        this.chatList = chatList;
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        chatAdapter = new ChatAdapter(getActivity(), this.chatList, openId);
        superrecyclerView.setAdapter(chatAdapter);
        int pos = chatAdapter.getmDatas().size();
        // Scrolls only when there are two or more rows; a single row is already at the top, and
        // the null check covers a call made before onActivityCreated.
        if (pos > 1 && layoutManager != null) {
            layoutManager.scrollToPosition(pos - 1);
        }
        // An empty history replaces the success status set above with the empty notice.
        if (ListUtils.isEmpty(chatList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            emptyText.setText("还没有人说话哦");
        }
    }

    /**
     * Clears the input and hides the keyboard on every call, whatever message triggered it, then
     * refreshes the adapter and scrolls to the newest row. The whole call is skipped until setData
     * has built the adapter.
     */
    public void update(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        if (chatAdapter != null) {
            if (etContent != null) {
                etContent.setText("");
            }
            KeyboardUtil.hideSolfInput(getActivity());
            if (loadLayout != null) {
                loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            }
            chatAdapter.updateData();
            if (chatAdapter.getmDatas().size() > 0) {
                // The last row is size minus one; for example, five messages scroll to position 4.
                layoutManager.scrollToPosition(chatAdapter.getmDatas().size() - 1);
            }
        }
    }

    /**
     * Puts up the connection-failure notice; the adapter, if there is one, is still refreshed.
     */
    public void error(ArrayList<ChatBean.ChatLogBean.ContentBean> chatList) {
        this.chatList = chatList;
        if (loadLayout != null) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        }
        if (emptyText != null) {
            emptyText.setText("连接聊天室失败");
        }
        if (chatAdapter != null) {
            chatAdapter.updateData();
        }
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Records an analytics event before passing the trimmed text on; the input is cleared
        // later, in update, not here.
        AgentConstant.onEvent(getContext(), "2_xq_jiaoliu_fasong");
        if(sendMessageListener != null){
            sendMessageListener.sendMessage(etContent.getText().toString().trim());
        }
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once; pulling down does not reload the history.
        swipeToRefresh.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }
}
