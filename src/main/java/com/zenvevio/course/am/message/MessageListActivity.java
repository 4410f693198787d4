/*
 * Shows a paged conversation with one sender and lets the user post a reply to it. The launching
 * intent supplies the sender id, a message type, a list position, a message count and a title.
 * onCreate reads these, builds the list, sets up the list and send requests, then asks for page 1.
 * Each pull-to-refresh asks for the next page, which the list listener inserts above the rows
 * already shown, tracking pageStart and allPage. When a position and count were passed, each
 * accepted page posts an RxBus event, and leaving the page posts another. A sent reply is added to
 * the list only in the send listener's success callback.
 */
package com.zenvevio.course.am.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.entity.RxBusFragmentBean;
import com.zenvevio.course.am.message.adapter.MessageListRecycleAdapter;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.course.am.message.bean.MessageListDataListBean;
import com.zenvevio.course.am.message.bean.MyMessageDataDetailBean;
import com.zenvevio.course.am.message.bean.RxBusMessageBean;
import com.zenvevio.course.am.message.network.MessageListRequest;
import com.zenvevio.course.am.message.network.MessageListResponseListener;
import com.zenvevio.course.am.message.network.SendMessageRequest;
import com.zenvevio.course.am.message.network.SendMessageResponseListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * @describe:留言页面
 */

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    public static final String TAG = MessageListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_leave_word)
    Button messageSendButton;
    @BindView(R.id.message_edit)
    EditText editText;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private MessageListRecycleAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    private MessageListResponseListener messageListResponseListener;
    private MessageListRequest messageListRequest;
    private UserInfoBean user;
    private MyMessageDataDetailBean bean;
    private SendMessageRequest mSendMessageRequest;
    /**
     * Last page number accepted by the list listener; it starts at 1, so the first request asks
     * for page 1, and onRefresh asks for pageStart + 1.
     */
    private int pageStart = 1;
    /**
     * Rows per page, sent as pageSize with every list request.
     */
    private int pageSize = 15;
    /**
     * Replaced by pageCount from each accepted page; while it stays 1, onRefresh only shows the
     * no-more-data snackbar.
     */
    private int allPage = 1;//总的页码
    private String msgType, fromId;
    /**
     * Progress dialog for sending; it is created on the first send and reused for later ones.
     */
    private ProgressDialog dialog;
    /**
     * Both come from the intent and stay -1 when absent; the list listener posts its RxBus event
     * only when neither is -1.
     */
    private int position, messageCount;
    private LinearLayoutManager mlayoutManager;
    @BindView(R.id.send_message_layout)
    LinearLayout mSendLayout;
    private String teacherName;

    /**
     * 启动本页面
     *
     * @param context
     * @param msgType
     * @param fromId
     */
    public static void openMessageListActivity(Context context, String msgType, String fromId, int position, int messageCount, String teacherName) {
        // These extra keys must match the ones read in onCreate; a mismatch leaves the fields null
        // or -1.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("msgtype", msgType);
        intent.putExtra("fromId", fromId);
        intent.putExtra("position", position);
        intent.putExtra("count", messageCount);
        intent.putExtra("teacherName", teacherName);
        context.startActivity(intent);
    }

    @Override
    protected boolean oneselfDeal() {
        onBackPressed();
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            msgType = intent.getStringExtra("msgtype");
            fromId = intent.getStringExtra("fromId");
            position = intent.getIntExtra("position", -1);
            messageCount = intent.getIntExtra("count", -1);
            teacherName = intent.getStringExtra("teacherName");
            Log.i(TAG, "msgtype:" + msgType + ";;fromId:" + fromId + ";;position:" + position + ";;count:" + messageCount + ";;teacherName:" + teacherName);
        }
        // Falls back to a fixed title when no teacher name was passed.
        initToolbarBack(toolbar, StringUtils.isEmpty(teacherName) ? "留言页面" : teacherName);
        //获取个人信息
        user = UserInfoDaoHelper.get();


        // The recycler view and both request objects must exist before loadData, because the first
        // page's listener writes into the adapter and the layout manager.
        initRecyclerView();

        initMsgListNetwork();
        initSendMessage();
        loadData(pageStart);

        messageSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with an empty string turns the Editable into a String before the
                // length check.
                String string = (editText.getText() + "").toString();

                if (string.length() == 0) {
                    ToastUtil.showShortToast("消息不能为空");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                // The reply is addressed to fromId, the same id that selects the conversation in
                // loadData.
                params.put("userId", fromId);
                params.put("message", string);

                mSendMessageRequest.requestAsyn(params);

                AgentConstant.onEvent(MessageListActivity.this, "click_leavemessage");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only msgType "0" shows the reply bar; any other or missing type hides it.
        if (!StringUtils.isEmpty(msgType) && msgType.equals("0")) {
            mSendLayout.setVisibility(View.VISIBLE);
        } else {
            mSendLayout.setVisibility(View.GONE);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence editedText, int i, int i1, int i2) {
                // An empty box greys out and disables the button, so the click handler's empty
                // check is a second guard.
                if (StringUtils.isEmpty(editedText.toString())) {
                    messageSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_list_send_bt));
                    messageSendButton.setTextColor(getResources().getColor(R.color.upload_pic_progress_text_bg));
                    messageSendButton.setEnabled(false);
                } else {
                    messageSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_bck_bt_selector));
                    messageSendButton.setTextColor(getResources().getColor(R.color.whiteBackground));
                    messageSendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Wires up the layout manager, pull-to-refresh and the adapter; swipeToRefresh is kept so that
     * onRefresh and hideRefresh can stop the spinner.
     */
    private void initRecyclerView() {
        mlayoutManager = new LinearLayoutManager(this);
        mSuperRecyclerView.setLayoutManager(mlayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        adapter = new MessageListRecycleAdapter(MessageListActivity.this);
        mSuperRecyclerView.setAdapter(adapter);
    }

    /**
     * 发送消息 网络请求类，请求过程处理
     */
    private void initSendMessage() {
        SendMessageResponseListener mSendMessageResponseListener = new SendMessageResponseListener(this) {
            @Override
            public void onFinalDataSuccess(String s) {
                super.onFinalDataSuccess(s);
                Log.i(TAG, "mSendMessageResponseListener--onFinalDataSuccess");
                Log.i(TAG, "s:" + s);
                // Builds a row for the sent text locally instead of reloading the list, with the
                // current user's id as sender and the current time as creation time.
                MessageListDataListBean messageListBean = new MessageListDataListBean();
                // Reads the box before it is cleared below; reversing the order would record an
                // empty body.
                messageListBean.body = editText.getText().toString();
                messageListBean.senderId = Integer.parseInt(user.getUserId());
                messageListBean.createdAt = TimeUtils.getCurrentTimeInLong() + "";
                adapter.add(adapter.getItemCount(), messageListBean);
                // Scrolls to the end so the new reply, appended at the last index, comes into
                // view.
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
                editText.setText("");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mSendMessageResponseListener--onFinish");
                dismissDialog(dialog);
            }

            @Override
            public void onError(int statusCode, ResponseBody errorResponse) {
                super.onError(statusCode, errorResponse);
                Log.i(TAG, "mSendMessageResponseListener--onError;;statusCode:" + statusCode + ";errorBody:" + errorResponse.toString());
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mSendMessageResponseListener--onBefore");
                // The dialog is created once and reused; onFinish dismisses it.
                if (dialog == null) {
                    dialog = showProgressDialog(MessageListActivity.this, "发送中...");
                }
                dialog.show();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Log.i(TAG, "mSendMessageResponseListener--onFailure");
            }
        };
        // The request keeps this listener, so its callbacks run for every send made from the
        // button.
        mSendMessageRequest = new SendMessageRequest(mSendMessageResponseListener, this);

    }

    /**
     * Asks for one page of the conversation selected by fromId and msgType, with the numbers sent
     * as strings; the result arrives in the list listener.
     */
    private void loadData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromId", fromId);
        params.put("msgType", msgType);
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");

        messageListRequest.requestAsyn(params);
    }


    /**
     * 消息列表 网络请求类，请求过程处理
     */
    private void initMsgListNetwork() {
        messageListResponseListener = new MessageListResponseListener(this) {
            @Override
            public void onFinalDataSuccess(MessageListDataBean messageListDataBean) {
                super.onFinalDataSuccess(messageListDataBean);
                Log.i(TAG, "messageListResponseListener--onFinalDataSuccess");
                Log.i(TAG, "messageListDataBean:" + messageListDataBean);
                // An empty page changes nothing: pageStart, allPage and the adapter stay as they
                // were.
                if (!ListUtils.isEmpty(messageListDataBean.list)) {
                    int pageNo = messageListDataBean.pageNo;
                    // Drops a page that is not newer than the last accepted one, such as a repeat
                    // of a page already shown; while pageStart is still 1, every page is let
                    // through.
                    if (pageNo <= pageStart && pageStart != 1) {
                        return;
                    }
                    allPage = messageListDataBean.pageCount;
                    pageStart = pageNo;
                    Log.i(TAG, "onFinalDataSuccess----pageStart:" + pageStart + ";;allPage:" + allPage);
                    Log.i(TAG, "adapter.size:" + adapter.getItemCount());
                    // The first page fills the empty adapter and scrolls to its last row.
                    if (adapter.getItemCount() == 0) {
                        adapter.addAll(messageListDataBean.list);
                        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
                    } else {
                        int size = adapter.getItemCount();
                        // A later page goes above the rows already shown. With 15 rows present and
                        // 15 inserted, the count becomes 30 and the scroll target is 30 - 15 - 1 =
                        // 14, which is the last inserted row, just above the earlier first row.
                        adapter.addAll(0, messageListDataBean.list);
                        Log.i(TAG, "adapter.size2:" + adapter.getItemCount());
                        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount() - size - 1);
                    }
                    Log.i("test", ";;position:" + position + ";;count:" + messageCount);
                    if (messageCount != -1 && position != -1) {
                        if (messageListDataBean.list.size() != 0) {
                            Log.i("test", "dataBean.list.size():" + messageListDataBean.list.size() + ";;;;(dataBean.list.size() >= messageCount)+");
                            // The event carries this page's size capped at messageCount: with a
                            // count of 20 and a 15-row page it carries 15, and with a count of 5
                            // it carries 5.
                            if (messageListDataBean.list.size() >= messageCount) {
                                RxBus.getInstance().send(new RxBusMessageBean(position, messageCount));
                            } else {
                                RxBus.getInstance().send(new RxBusMessageBean(position, messageListDataBean.list.size()));
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.i(TAG, "messageListResponseListener--onFailure" + error.toString());
                ToastUtil.showShortToast(getString(R.string.server_connection_failed));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "messageListResponseListener--onFinish");
                // Stops the spinner once a request ends; see hideRefresh for the delay.
                hideRefresh();
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "messageListResponseListener--onBefore");
            }
        };
        messageListRequest = new MessageListRequest(messageListResponseListener, this);
    }

    @Override
    public void onBack() {
        super.onBack();
        // Posts a "msg" event on RxBus after the base back handling.
        RxBus.getInstance().send(new RxBusFragmentBean("msg"));
    }

    @Override
    public void onRefresh() {
        // Pulling down loads page pageStart + 1 while pages remain. With pageStart 1 and allPage 3
        // it asks for page 2; at pageStart 3 it stops the spinner and shows the snackbar.
        if (pageStart < allPage) {
            loadData(pageStart + 1);
        } else {
            swipeToRefresh.setRefreshing(false);

            noMoreData();

        }
    }

    /**
     * Does nothing; this list pages only through onRefresh.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

    }

    /**
     * 没有更多数据了
     */
    private void noMoreData() {
        // The snackbar action clears any load-more state and scrolls to the last row.
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回第一条数据", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSuperRecyclerView.hideMoreProgress();
                mSuperRecyclerView.setLoadingMore(false);
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, adapter.getItemCount());
            }
        }).show();
    }

    private void hideRefresh() {
        // Waits 1000 ms before stopping the spinner, so it stays shown for a second after the
        // request ends.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        if (messageListRequest != null) {
            // Cancels the outstanding list and send requests; each one is checked for null first.
            messageListRequest.cancelRequest();
            messageListResponseListener = null;
        }
        if (mSendMessageRequest != null) {
            mSendMessageRequest.cancelRequest();
        }
    }
}
