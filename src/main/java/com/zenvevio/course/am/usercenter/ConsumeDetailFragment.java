/*
 * Pages through the consumption records with one shared params map: each request reads pageNo and
 * pageSize from it, and showContent reads back the page its answer belongs to before moving the
 * pageNo field. A refresh asked while a next-page request is in flight is held in refreshPending.
 * It is sent when that request answers, and that request's own result is dropped, so a late
 * next-page answer is not taken for page 1. The loading layout's status changes only for page 1.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.usercenter.adapter.ConsumeDetailAdapter;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.presenter.ConsumeDetailPresenter;
import com.zenvevio.course.am.usercenter.presenter.ConsumeDetailPresenterImp;
import com.zenvevio.course.am.usercenter.view.ConsumeDetailView;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消耗记录 (page 0 of ClassRecordActivity): the lesson hours used, page by page, like
 * RechargeDetailFragment: pull to refresh reloads page 1, scrolling to the end loads the next page.
 */
public class ConsumeDetailFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, ConsumeDetailView, LoadingLayout.onReloadListener {
    /**
     * Put into params once in onActivityCreated and kept for every request.
     */
    private final int pageSize = 15;
    /**
     * The last page shown; it moves only when an answer arrives, so a failed next page can be
     * asked for again.
     */
    private int pageNo = 1;
    /**
     * Zero until the first answer, so onMoreAsked before then just hides the more spinner.
     */
    private int pageCount;
    private LoadingLayout loadLayout;
    private SuperRecyclerView mSuperRecyclerView;
    private ConsumeDetailAdapter adapter;
    private ConsumeDetailPresenter presenter;
    private final HashMap<String, Object> params = new HashMap<>();
    /**
     * True from a next-page request until its answer or failure.
     */
    private boolean loadingMore;
    /**
     * Set when a refresh was asked during that next-page request.
     */
    private boolean refreshPending;

    @Override
    protected int getLayoutId() {
        return R.layout.consume_detail_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadLayout = getView().findViewById(R.id.load_layout);
        mSuperRecyclerView = getView().findViewById(R.id.superrecycler_view);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_10, true));
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setupMoreListener(this, 1);
        adapter = new ConsumeDetailAdapter(getContext(), new ArrayList<ConsumeDetailDataBean.ListBean>());
        mSuperRecyclerView.setAdapter(adapter);
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_consume_detail).builder());
        loadLayout.setOnReloadListener(this);
        presenter = new ConsumeDetailPresenterImp(getContext(), this);
        params.put("pageSize", pageSize);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // Page 1 is loaded through the same path as a pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // params names page 1 even when the request is deferred, so the deferred request is sent
        // for page 1.
        params.put("pageNo", pageNo);
        // Sending now could let the pending next-page answer arrive later and, since showContent
        // takes the page from params, replace the list as if it were page 1.
        if (loadingMore) {
            refreshPending = true;
            return;
        }
        presenter.consumeDetail(params);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (pageNo >= pageCount) {
            mSuperRecyclerView.hideMoreProgress();
            return;
        }
        // For example, pageNo 2 of pageCount 5 asks for page 3; pageNo becomes 3 only in
        // showContent.
        params.put("pageNo", pageNo + 1);
        loadingMore = true;
        presenter.consumeDetail(params);
    }

    @Override
    public void onReload() {
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // Resends whatever page params last named.
        presenter.consumeDetail(params);
    }

    @Override
    public void showContent(ConsumeDetailDataBean result) {
        // The answer to a next-page request overtaken by a refresh is dropped, and the refresh is
        // sent in its place.
        if (runPendingRefresh()) {
            return;
        }
        hideProgress();
        // Page numbering follows the request just answered, as params named it.
        pageNo = (Integer) params.get("pageNo");
        pageCount = result.getPageCount();
        // Page 1 replaces the list and decides between empty and content; later pages only append.
        if (pageNo == 1) {
            adapter.clearAddDatas(result.getList());
            loadLayout.setStatus(ListUtils.isEmpty(result.getList()) ? LoadingLayout.STATUS_EMPTY : LoadingLayout.STATUS_SUCCESS);
        } else {
            adapter.addDatas(result.getList());
        }
    }

    @Override
    public void showFail(String errorMessage) {
        if (runPendingRefresh()) {
            return;
        }
        hideProgress();
        // A failure keeps any rows already shown; the error view appears only when page 1 failed
        // with nothing listed.
        if (pageNo == 1 && adapter.getItemCount() == 0) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        }
    }

    private boolean runPendingRefresh() {
        // Every answer ends the in-flight next-page state; only one overtaken by a refresh is
        // stale.
        boolean stale = loadingMore && refreshPending;
        loadingMore = false;
        if (stale) {
            refreshPending = false;
            presenter.consumeDetail(params);
        }
        return stale;
    }

    private void hideProgress() {
        SwipeRefreshLayout swipe = mSuperRecyclerView.getSwipeToRefresh();
        // The swipe spinner is stopped only when it is running.
        if (swipe != null && swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        mSuperRecyclerView.hideMoreProgress();
    }
}
