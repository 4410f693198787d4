/*
 * Shows one category of lesson packages, chosen by the hourPkgType argument, in a staggered grid
 * that loads its data lazily. onActivityCreated sets up the loading layout, presenter and grid,
 * then marks the fragment ready. setUserVisibleHint, which onResume also calls again, fetches data
 * once, when the fragment is both ready and visible. The presenter reports through showSuccess or
 * showFail, which switch the loading layout to its content, empty or error state, and onReload
 * from that layout repeats the request.
 */
package com.zenvevio.course.am.order;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.order.adapter.SetMealPackageAdapter;
import com.zenvevio.course.am.order.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.order.bean.SetMealProductListBean;
import com.zenvevio.course.am.order.presenter.SetMealPackagePresenter;
import com.zenvevio.course.am.order.presenter.SetMealPackagePresenterImp;
import com.zenvevio.course.am.order.view.SetMealPackageView;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 套餐列表
 */
public class SetMealListFragment extends BaseButterKnifeFragment implements SetMealPackageView, LoadingLayout
        .onReloadListener {

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    private SetMealPackageAdapter adapter;
    private ArrayList<SetMealProductListBean> list = new ArrayList<>();
    /**
     * isInit turns true once the views are set up, and isFirstLoad turns false after the first
     * request, so later visibility changes do not fetch again.
     */
    private boolean isFirstLoad = true;
    private boolean isInit = false;
    private SetMealPackagePresenter packagePresenter;
    private String hourPkgType;

    /**
     * Stores the package type in the arguments, where onActivityCreated reads it back.
     */
    public static SetMealListFragment getInstance(String key) {
        SetMealListFragment fragment = new SetMealListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("hourPkgType", key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hourPkgType = getArguments().getString("hourPkgType");

        // The empty state uses the empty_homework_wrong layout.
        LoadingConfig loadingConfig = new LoadingConfig.Builder().emptyViewId(R.layout.empty_homework_wrong)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        packagePresenter = new SetMealPackagePresenterImp(getContext(), this);

        initRecyclerView();
        isInit = true;
    }

    private void initRecyclerView() {

        // Tablets get four columns and phones get two.
        if (ScreenUtils.isPad(getContext())) {

            mSuperRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        } else {

            mSuperRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                    .VERTICAL));

        }

        int space = getResources().getDimensionPixelSize(R.dimen.item_space_15);

        mSuperRecyclerView.addItemDecoration(new SetMealSpaceItemDecoration(space));

        // The adapter is given this list; showSuccess replaces its contents through clearAddDatas.
        adapter = new SetMealPackageAdapter(getContext(), list);

        mSuperRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Repeats the visibility check so that a fragment already visible before its views were
        // ready still loads once they are.
        if (getUserVisibleHint()) {

            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // All three must hold: views ready, not yet loaded, and visible. Example: a true hint
        // arrives before onActivityCreated while isInit is false, so nothing loads; onResume then
        // calls this again and the load runs.
        if (isInit && isFirstLoad && getUserVisibleHint()) {
            loadData(hourPkgType);
            isFirstLoad = false;
        }
    }

    private void loadData(String key) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("hourPkgType", key);

        packagePresenter.getSetMealPackageInfo(map);
        // 加载中
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_card;
    }


    @Override
    public void showSuccess(SetMealPackageDataBean bean) {
        // 加载成功
        if (bean.getProductList() == null || bean.getProductList().isEmpty()) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        }

        // Runs in both branches, so an empty result also clears earlier items; a null list is
        // passed to the adapter as it is.
        adapter.clearAddDatas(bean.getProductList());
    }

    @Override
    public void showFail(String msg) {

        // Any exception from updating the layout or showing the toast is caught and ignored.
        try {
            // 加载失败
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {

        }
    }

    @Override
    public void onReload() {
        // Retry ignores isFirstLoad and always sends a new request.
        loadData(hourPkgType);

    }
}
