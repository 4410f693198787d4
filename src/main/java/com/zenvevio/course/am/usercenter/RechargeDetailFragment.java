/*
 * Shows a paged list of recharge records with pull-to-refresh and load-more, and lets a row start
 * a payment after a server check. Every page request goes through the presenter with the shared
 * params map, and showSuccess reads the pageNo entry back to decide whether to replace the rows
 * (page 1) or append them. onActivityCreated must run before onResume, because it creates the
 * presenter and params that the first request in onResume uses. A validate tap on a row stores
 * that row, shows a progress dialog and asks the presenter to check it; validateSuccess then opens
 * the pay screen for the stored row.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.usercenter.adapter.RechargeDetailAdapter;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.presenter.RechargeDetailPresenter;
import com.zenvevio.course.am.usercenter.presenter.RechargeDetailPresenterImp;
import com.zenvevio.course.am.usercenter.view.RechargeDetailView;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RechargeDetailFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, RechargeDetailView, LoadingLayout.onReloadListener {
    private ArrayList<RechargeDetailDataBean.ListBean> list = new ArrayList<RechargeDetailDataBean.ListBean>();
    private int pageNo = 1;//当前页
    /**
     * Total page count from the last successful reply; onMoreAsked stops asking once pageNo + 1
     * exceeds it. It starts at 0, so load-more sends nothing before the first reply arrives.
     */
    private int pageCount;
    private int pageSize = 15;//每页记录条数
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private RechargeDetailAdapter adapter;
    private ProgressDialog dialog;
    private RechargeDetailPresenter presenter;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    /**
     * Shared request parameters: pageSize is put once as 15, and pageNo is overwritten before each
     * request and read back by showSuccess as the page that the reply belongs to.
     */
    private HashMap<String, Object> params;
    /**
     * Row last passed to onValidate; validateSuccess reads its payType, trade number and money.
     */
    private RechargeDetailDataBean.ListBean dataBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_recharge_detail).builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        presenter = new RechargeDetailPresenterImp(getContext(), this);
        params = new HashMap<>();
        params.put("pageSize", pageSize);
        // The layout starts in its loading state; the first data request is sent by onResume, not
        // here.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);

    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.addItemDecoration(
                new DividerItemDecoration(
                        getContext(),
                        R.drawable.divider_10,
                        true
                )
        );
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        // Kept so that hide() can stop the pull-to-refresh spinner when a reply arrives.
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        adapter = new RechargeDetailAdapter(getContext(), list);
        mSuperRecyclerView.setAdapter(adapter);
        adapter.setOnValidateListener(new RechargeDetailAdapter.OnValidateListener() {
            @Override
            public void onValidate(RechargeDetailDataBean.ListBean bean) {
                dataBean = bean;
                // Only the first sub-deposit's trade number is checked; with no sub-deposits, or
                // an empty number, the request carries an empty string.
                ArrayList<RechargeDetailDataBean.ListBean.SubDepositsBean> subDeposits = bean.getSubDeposits();
                String tradeNo = null;
                if (!ListUtils.isEmpty(subDeposits)) {
                    tradeNo = subDeposits.get(0).getTradeNo();
                }
                // A new dialog is made for each tap; validateSuccess or validateFail dismisses it.
                dialog = new ProgressDialog(getContext());
                dialog.setMessage("正在验证中，请稍后...");
                HashMap<String, Object> map = new HashMap<>();
                map.put("tradeNo", StringUtils.isEmpty(tradeNo) ? "" : tradeNo);
                presenter.validatePayType(map);
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the shown rows are replaced rather
        // than appended.
        pageNo = 1;
        params.put("pageNo", pageNo);
        presenter.rechargeDetail(params);
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // The next page is requested without advancing pageNo; showSuccess takes pageNo from the
        // request. Past pageCount only the load-more spinner is hidden and no request is made.
        if (pageNo + 1 > pageCount) {
            mSuperRecyclerView.hideMoreProgress();
            return;
        }
        params.put("pageNo", pageNo + 1);
        presenter.rechargeDetail(params);
    }

    @Override
    public void onRefresh() {
        // A refresh also restarts at page 1 and replaces the rows when the reply arrives.
        pageNo = 1;
        params.put("pageNo", pageNo);
        presenter.rechargeDetail(params);
    }

    @Override
    public void showSuccess(RechargeDetailDataBean result) {

        pageCount = result.getPageCount();
        // pageNo advances only here, after the reply for that page arrives. Example: with pageNo 2
        // and pageCount 5, load-more sends pageNo 3, and this reply sets pageNo to 3 and appends
        // its rows.
        pageNo = (Integer) params.get("pageNo");
        ArrayList<RechargeDetailDataBean.ListBean> list = result.getList();
        // Stops whichever spinner (refresh or load-more) started this request.
        hide();
        // Page 1 replaces the rows, and an empty page 1 shows the empty view configured in
        // onActivityCreated; later pages are appended even when empty.
        if (pageNo == 1) {
            if (ListUtils.isEmpty(list)) {
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                adapter.clearDatas();
            } else {
                loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
                adapter.clearAddDatas(list);
            }
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void showFail(String msg) {
        // Any exception raised while updating the views is caught and ignored.
        try {
            hide();
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } catch (Exception e) {
        }
    }

    private void hide() {
        // Each check tolerates a null view and stops a spinner only when it is running.
        if (swipeToRefresh != null && swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (mSuperRecyclerView != null && mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_detail_layout;
    }

    @Override
    public void validateSuccess() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Without a payType from the server, both payment options are passed as true; otherwise
        // payType gives the two flags. In both cases getMoney must parse as a double.
        RechargeDetailDataBean.ListBean.PayTypeBean payType = dataBean.getPayType();
        if (payType != null) {
            PayActivity.openPayActivity(getContext(), PayActivity.OrderType.Father.getValue(), dataBean.getTradeNo(), Double.parseDouble(dataBean.getMoney()), false, payType.isAliPay(), payType.isJdBaiTiao());

        } else {
            PayActivity.openPayActivity(getContext(), PayActivity.OrderType.Father.getValue(), dataBean.getTradeNo(), Double.parseDouble(dataBean.getMoney()), false, true, true);
        }
        AgentConstant.onEvent(getContext(),"click_popup");
    }

    @Override
    public void validateFail(String msg) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReload() {
        // Retries with params as they are, so the page from the last request is fetched again.
        presenter.rechargeDetail(params);
    }
}
