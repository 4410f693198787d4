/*
 * Shows the user's message list with paging, a loading, empty and error layout, and
 * pull-to-refresh. onCreate builds the list and one shared request map (viewStatus -1, pageNo,
 * pageSize 10), then asks the presenter for page 1. The presenter answers through onMessageSuccess
 * or onMessageFail. pageNo is the page last requested: onRefresh resets it to 1, onMoreAsked
 * raises it, and a failed later page lowers it again. Tapping a row marks it read through the
 * presenter, redraws it, and opens its jump target when one is present.
 */
package com.zenvevio.course.am.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.message.adapter.NewMessageAdapter;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.message.presenter.NewMessagePresenter;
import com.zenvevio.course.am.message.presenter.NewMessagePresenterImp;
import com.zenvevio.course.am.message.view.NewMessageView;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, NewMessageView, LoadingLayout.onReloadListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superRecyclerView;
    private NewMessageAdapter messageAdapter;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total pages from the last non-empty response; onMoreAsked stops once pageNo passes it.
     */
    private int pageCount;//总页码
    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayoutManager layoutManager;
    /**
     * Reused for every request, so onReload sends whatever pageNo was stored last.
     */
    private HashMap<String, Object> map;
    private NewMessagePresenter presenter;

    public static void enter(Context context) {
        Intent intent = new Intent(context, NewMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "消息");

        // The empty state uses its own layout; reload taps come back through onReload.
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_message).builder());
        loadLayout.setOnReloadListener(this);

        layoutManager = new LinearLayoutManager(this);
        superRecyclerView.setLayoutManager(layoutManager);
        swipeToRefresh = superRecyclerView.getSwipeToRefresh();
        superRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        superRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        superRecyclerView.setRefreshListener(this);
        // Load-more requests reach onMoreAsked, and refreshes reach onRefresh.
        superRecyclerView.setOnMoreListener(this);

        presenter = new NewMessagePresenterImp(this);
        map = new HashMap<>();
        //首先注册适配器
        messageAdapter = new NewMessageAdapter(this, new ArrayList<NewMessageBean.MessageListBean>());
        superRecyclerView.setAdapter(messageAdapter);


        map.put("viewStatus", -1);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        //然后初始化获取数据
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.newMessageList(this, map);

        messageAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // The footer takes no click.
                if (viewType == NewMessageAdapter.TYPE_FOOT) return;
                AgentConstant.onEvent(NewMessageActivity.this, "1_xiaoxi_xq");
                NewMessageBean.MessageListBean mBean = (NewMessageBean.MessageListBean) adapter.getmDatas().get(position);

                // Only a row not yet read (status other than 1) is reported to the server; the
                // local status is set to 1 in every case, so the redraw shows the row as read.
                int status = mBean.getStatus();
                String jumpUrl = mBean.getJumpTo();
                //阅读消息
                if (status != 1) {
                    presenter.newMessageRead(NewMessageActivity.this, String.valueOf(mBean.getId()));
                }
                //把已读的消息状态改变
                mBean.setStatus(1);
                messageAdapter.notifyItemChanged(position);
                //跳转
                if (!StringUtils.isEmpty(jumpUrl)) {
                    // Opens the row's target only when jumpTo is non-empty.
                    RouteUtil.jumpPage(NewMessageActivity.this, jumpUrl);
                }

            }
        });

    }

    @Override
    public void onReload() {

        presenter.newMessageList(this, map);
    }

    @Override
    public void onMessageSuccess(NewMessageBean newMessageBean) {
        // An empty first page switches to the empty layout. An empty later page keeps the loaded items.
        if (ListUtils.isEmpty(newMessageBean.getList())) {
            if (pageNo == 1) {
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            } else {
                superRecyclerView.hideMoreProgress();
            }
            return;
        }
        // pageCount is updated only by non-empty pages.
        pageCount = newMessageBean.getPageCount();
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        if (pageNo == 1) {
            // Page 1 replaces the adapter's rows, so a refresh does not stack duplicates, and it
            // stops the refresh spinner.
            messageAdapter.clearAddDatas(newMessageBean.getList());
            swipeToRefresh.setRefreshing(false);

        } else {
            // Later pages are appended below the current rows.
            messageAdapter.addDatas(newMessageBean.getList());
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onMessageFail(String errorMsge) {
        if (this == null || isDestroyed()) return;
        // A failed first page shows the error layout. A failed later page steps pageNo back, so
        // the next load-more asks for the same page again: a failed page 3 leaves pageNo at 2, and
        // the next request is for page 3.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } else {
            pageNo--;
        }
        ToastUtil.showShortToast(errorMsge);
        // Both spinners are stopped if they are running, whichever request failed.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superRecyclerView.isLoadingMore()) {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and writes it into the shared map before requesting.
        pageNo = 1;
        map.put("pageNo", pageNo);
        presenter.newMessageList(this, map);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // pageNo is raised before the check: with pageCount 3 and pageNo 3 it becomes 4, the
        // footer is shown and no request is sent.
        pageNo++;
        if (pageNo > pageCount) {
            messageAdapter.setShowFooter(true);
            superRecyclerView.hideMoreProgress();
            return;
        }
        map.put("pageNo", pageNo);
        presenter.newMessageList(this, map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_message;
    }
}
