package com.zenvevio.course.am.message;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.entity.RxBusFragmentBean;
import com.zenvevio.course.am.message.bean.MyMessageDataBean;
import com.zenvevio.course.am.message.bean.MyMessageDataDetailBean;
import com.zenvevio.course.am.message.bean.RxBusMessageBean;
import com.zenvevio.course.am.message.holder.MyMessageHolder;
import com.zenvevio.course.am.message.network.MyMessageRequest;
import com.zenvevio.course.am.message.network.MyMessageResponseListener;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 消息Fragment
 *
 * @see BaseButterKnifeFragment
 */

public class MessageFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    public static final String TAG = "MessageFragment";

    //布局管理器
    private LinearLayoutManager mlayoutManager;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    //为了方便获得super里面的swiperereshlayout,需要这个
    private SwipeRefreshLayout swipeToRefresh;

    //adapter
    private EfficientRecyclerAdapter<MyMessageDataDetailBean> messageAdapter;

    //数据
    private ArrayList<MyMessageDataDetailBean> messageList = new ArrayList<>();
    private MyMessageRequest mMessageRequest;
    private MyMessageResponseListener mMessageResponseListener;
    /**
     * pageStart is the last page shown, and allPage the page count from the last response. With
     * 500 items per page, most lists fit on one page.
     */
    private int pageStart = 1;//当前页
    private int pageSize = 500;//加载个数
    private int allPage = 1;//页数

    private Subscription subscription;

    @BindView(R.id.no_message_layout)//消息布局提示
    LinearLayout noMessageLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMyMessageNetwork();

        // Subscribed in onCreate and released in onDestroy. The bus carries read-count updates and
        // refresh requests.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof RxBusMessageBean) {
                    RxBusMessageBean rxBusMessageBean = (RxBusMessageBean) event;
                    // position indexes messageList directly, so it must still be in range; get
                    // throws otherwise.
                    int position = rxBusMessageBean.position;

                    int count = rxBusMessageBean.count;
                    int messCount = messageList.get(position).count;

                    //已读数不小于未读数时清零
                    if (count >= messageList.get(position).count) {
                        messageList.get(position).count = 0;
                    } else {
                        messageList.get(position).count = messCount - count;
                    }

                    messageAdapter.notifyDataSetChanged();
                    computeMsgCount();
                } else if (event instanceof RxBusFragmentBean) {
                    RxBusFragmentBean rxBusFragmentBean = (RxBusFragmentBean) event;
                    String tag = rxBusFragmentBean.tag;
                    // tag must be non-null. Any event tagged "msg" reloads page 1.
                    if (tag.equals("msg")) {
                        Log.i(TAG, "RxBusFragmentBean");
                        pageStart = 1;
                        loadData(pageStart);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message;
    }

    private void initMyMessageNetwork() {
        mMessageResponseListener = new MyMessageResponseListener(getActivity()) {


            @Override
            public void onFinalDataSuccess(MyMessageDataBean result) {
                super.onFinalDataSuccess(result);
                Log.i(TAG, "mMessageResponseListener--onFinalDataSuccess");
                Log.i(TAG, "pageCount" + result.pageCount + ";pageNo" + result.pageNo);
                // An empty list leaves the adapter and the page counters unchanged.
                if (!ListUtils.isEmpty(result.list)) {
                    for (int i = 0; i < result.list.size(); i++) {
                        Log.i(TAG, "list.get(" + i + ")" + result.list.get(i).toString());
                    }

                    int pageNo = result.pageNo;
                    // Only a newer page or a response while pageStart is 1 is applied. A stale or
                    // repeated later page is dropped instead of appended twice.
                    if (pageNo > pageStart || pageStart == 1) {
                        pageStart = pageNo;
                        // Page 1 replaces the shown items; later pages append.
                        if (pageStart == 1) {
                            messageAdapter.clear();
                        }
                        allPage = result.pageCount;
                        Log.i(TAG, "onFinalDataSuccess----pageStart:" + pageStart + ";;allPage:" + allPage);
                        messageAdapter.addAll(result.list);

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mMessageResponseListener--onFailure");
            }

            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
                Log.i(TAG, "statusCode:" + statusCode + ";;;errorBody" + errorBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mMessageResponseListener--onFinish");
                // Hides refresh, turns load-more back on only when there is more than one page,
                // and updates the total and empty hint.
                hideRefresh();
                if (allPage > 1) {
                    mSuperRecyclerView.setLoadingMore(true);
                }
                computeMsgCount();

                //是否显示 无消息提示
                if (messageAdapter != null) {
                    if (messageAdapter.getItemCount() == 0) {
                        if (noMessageLayout != null) {
                            noMessageLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (noMessageLayout != null) {
                            noMessageLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mMessageResponseListener--onBefore");
            }
        };

        mMessageRequest = new MyMessageRequest(mMessageResponseListener, getActivity());

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
        // Builds a new listener and request, replacing the ones created in onCreate.
        initMyMessageNetwork();
        // onStart runs right after this and loads page 1 again.
        loadData(1);

    }

    @Override
    public void onStart() {
        super.onStart();
        //每次都重新加载第一页数据
        loadData(1);
    }


    //请求网络，获得消息列表
    private void loadData(int pageNo) {

        Log.i(TAG, "loadData----pageStart:" + pageStart + ";;allPage:" + allPage);
        // Without a stored user, no request is sent.
        if (UserInfoDaoHelper.get() != null) {
            HashMap<String, Object> params = new HashMap();
            // pageNo is sent as asked; pageStart only moves once the response arrives.
            params.put("pageNo", "" + pageNo);
            params.put("pageSize", "" + pageSize);
            mMessageRequest.requestAsyn(params);
        }

    }

    private void initRecycler() {
        //设置布局管理器
        mlayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mlayoutManager);

        //添加分割线
        mSuperRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        //为空时的提示
        TextView noMessage = (TextView) mSuperRecyclerView.getEmptyView().findViewById(R.id.textView);
        noMessage.setText("通过这里可以直接给老师留言哦\r\n问题咨询难题解答，老师来帮你");

        //设置下滑底部监听
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        //为了方便获得super里面的swiperereshlayout,需要这个
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        //设置adapter
        messageAdapter = new EfficientRecyclerAdapter(R.layout.message_item, MyMessageHolder.class, messageList);
        mSuperRecyclerView.setAdapter(messageAdapter);


        //item点击监听
        messageAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<MyMessageDataDetailBean>() {
            @Override
            public void onItemClick(EfficientAdapter<MyMessageDataDetailBean> adapter, View view, MyMessageDataDetailBean data, int pos) {
                //点击跳转消息列表Activity
                MessageListActivity.openMessageListActivity(getActivity(), data.msgType, data.senderId + "", pos, data.count, data.senderName);
            }
        });
    }

    //上滑加载更多
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        // Example: pageStart 2 of allPage 3 asks for page 3. On the last page, load-more is turned
        // off.
        if (pageStart < allPage) {
            loadData(pageStart + 1);
        } else {
            if (mSuperRecyclerView != null) {
                mSuperRecyclerView.setLoadingMore(false);
                mSuperRecyclerView.hideMoreProgress();
                // The no-more notice appears only when scrolled past the sixth item.
                if (currentItemPos > 5) {
                    noMoreData();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        mSuperRecyclerView.setLoadingMore(false);
        // Resetting pageStart lets the page-1 response pass the check in onFinalDataSuccess and
        // clear the list.
        pageStart = 1;
        loadData(1);
    }

    //隐藏刷新样式
    private void hideRefresh() {
        // The refresh indicator is hidden 1000 ms after the request finishes.
        swipeToRefresh.postDelayed(new Runnable() {
            public void run() {
                if (swipeToRefresh != null) {
                    swipeToRefresh.setRefreshing(false);
                }
            }
        }, 1000);
    }

    //已经没有更多数据了
    private void noMoreData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回第一条数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSuperRecyclerView.hideMoreProgress();
                        mSuperRecyclerView.setLoadingMore(false);
                        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                    }
                })
                .show();
    }


    /**
     * 计算消息数并发送通知
     */
    public void computeMsgCount() {
        // Sums the unread counts of every loaded message and sends the Integer total on the bus.
        // An empty list sends 0.
        Integer count = 0;
        if (null != messageList) {
            for (MyMessageDataDetailBean info : messageList) {
                count += info.count;
            }
            Logger.d("count---->" + count);
        }
        RxBus.getInstance().send(count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is cancelled before the listener reference is dropped.
        if (mMessageRequest != null) {
            mMessageRequest.cancelRequest();
            mMessageResponseListener = null;
        }

        //取消订阅，必要的
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


}
