/*
 * Lists one group's points-mall commodities in pages of 10 and opens ProductDetailActivity for a
 * tapped item. getInstance puts the group id in the arguments, and onActivityCreated reads it,
 * builds the list and requests page 1. All requests share one parameter map, and only pageNo
 * changes: pull-to-refresh resets it to 1, and load-more raises it while it stays within the page
 * count from the last response. productListSuccess replaces the items for page 1 and appends them
 * otherwise, and productListFail steps pageNo back.
 */
package com.zenvevio.course.am.pointsmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.holder.ProjectListHolder;
import com.zenvevio.course.am.pointsmall.presenter.ProductListPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.ProductListPresenterImp;
import com.zenvevio.course.am.pointsmall.view.ProductListView;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, ProductListView {

    private ProductListPresenter presenter;
    private HashMap<String, Object> map;
    private EfficientRecyclerAdapter projectListAdapter;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list first handed to the adapter; productListSuccess later points this field at each
     * response's page.
     */
    private ArrayList<ProductBean.CommodityInfosBean.ListBean> dataList = new ArrayList<>();
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Page count from the last successful response; it is 0 before the first one, so a load-more
     * before then is treated as past the end.
     */
    private int allPage;
    /**
     * Group sent as giftGroup; stays 1 when the fragment has no arguments.
     */
    private int groupId = 1;

    public static ProductListFragment getInstance(int groupId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when the arguments lack this key.
            groupId = args.getInt("groupId");
        }
        initRecycler();
        presenter = new ProductListPresenterImp(this);
        map = new HashMap<>();
        map.put("giftGroup", groupId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        presenter.productList(getContext(), map);
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_ee_1, false));
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        // The second argument is how many items from the end trigger onMoreAsked.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        projectListAdapter = new EfficientRecyclerAdapter<ProductBean.CommodityInfosBean.ListBean>(R.layout.points_mall_item, ProjectListHolder.class, dataList);
        projectListAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<ProductBean.CommodityInfosBean.ListBean>() {
            @Override
            public void onItemClick(EfficientAdapter<ProductBean.CommodityInfosBean.ListBean> adapter, View view, ProductBean.CommodityInfosBean.ListBean item, int position) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("proId", item.getCommodityId() + "");
                    intent.putExtra("producttitle", item.getCommodityName() + "");
                    startActivity(intent);
                }
            }
        });
        mSuperRecyclerView.setAdapter(projectListAdapter);
    }

    @Override
    public void onRefresh() {
        // Only pageNo is reset; the page-1 response then clears the adapter before adding.
        pageNo = 1;
        mSuperRecyclerView.setLoadingMore(false);
        map.put("pageNo", pageNo);
        presenter.productList(getContext(), map);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Example: with allPage 3, asking on page 3 makes pageNo 4, so no request is sent. pageNo
        // keeps growing on further asks until a refresh resets it, and the snackbar shows only
        // when currentItemPos is above 5.
        pageNo++;
        if (pageNo <= allPage) {
            map.put("pageNo", pageNo);
            presenter.productList(getContext(), map);
        } else {
            hideMoreAsk();
            if (currentItemPos > 5) {
                hasNoData();
            }
        }
    }

    private void hideMoreAsk() {
        // Delayed by 500 ms and null-checked, since unbinding sets the view field to null.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuperRecyclerView != null && mSuperRecyclerView.isLoadingMore()) {
                    mSuperRecyclerView.hideMoreProgress();
                }
            }
        }, 500);
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回顶部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action scrolls back to the first item.
                mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void productListSuccess(ProductBean productBean) {
        allPage = productBean.getCommodityInfos().getPageCount();
        dataList = productBean.getCommodityInfos().getList();
        if (projectListAdapter != null) {
            // Page 1 clears what the adapter holds before adding, so a refresh replaces the list;
            // later pages append.
            if (pageNo == 1) {
                projectListAdapter.clear();
            }
            projectListAdapter.addAll(dataList);
            projectListAdapter.notifyDataSetChanged();
        }
        // Both spinners are stopped, whichever kind of load produced the response.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void productListFail(String message) {
        // A failed later page is asked for again on the next load-more.
        if (pageNo > 1) {
            pageNo--;
        }
        // UI updates are skipped once the host activity is gone, though pageNo is still rolled
        // back.
        if (getActivity() != null && !getActivity().isDestroyed()) {
             if (swipeToRefresh.isRefreshing()) {
                 swipeToRefresh.setRefreshing(false);
             }
             if (mSuperRecyclerView.isLoadingMore()) {
                 mSuperRecyclerView.hideMoreProgress();
             }
             ToastUtil.showShortToast(message);
        }

    }
}
