package com.zenvevio.course.am.pointsmall;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.pointsmall.holder.MyOrderAdapter;
import com.zenvevio.course.am.pointsmall.presenter.MyOrderPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.MyOrderPresenterImp;
import com.zenvevio.course.am.pointsmall.view.MyOrderView;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The student's points-mall orders, page by page (pull to refresh, load more); a row opens its
 * OrderInfoActivity.
 */
public class MyOrderActivity extends BaseActivity implements MyOrderView, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private static final int PAGE_SIZE = 10;

    private SuperRecyclerView recyclerView;
    private MyOrderAdapter adapter;
    private MyOrderPresenter presenter;
    private int pageNo = 1;
    private int pageCount = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "兑换记录");
        recyclerView = (SuperRecyclerView) findViewById(R.id.superrecycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
        adapter = new MyOrderAdapter(this, new ArrayList<ProductOrderBean.DataBean>());
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter a, int position, int viewType) {
                OrderInfoActivity.enter(MyOrderActivity.this, adapter.getmDatas().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new MyOrderPresenterImp(this);
        load();
    }

    private void load() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        presenter.orderList(this, map);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        load();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (pageNo < pageCount) {
            pageNo++;
            load();
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    @Override
    public void orderSuccess(ProductOrderBean bean) {
        pageCount = bean.getPageCount();
        // Page 1 replaces the rows, later pages add to them.
        if (pageNo == 1) {
            adapter.clearAddDatas(bean.getList());
        } else {
            adapter.addDatas(bean.getList());
        }
        stopLoading();
    }

    @Override
    public void orderFail(String msg) {
        if (isDestroyed()) {
            return;
        }
        stopLoading();
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtil.showShortToast(msg);
    }

    private void stopLoading() {
        recyclerView.setRefreshing(false);
        recyclerView.hideMoreProgress();
    }
}
