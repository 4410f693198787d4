/*
 * Shows the course top-up screen as grade tabs over a view pager. onCreate sets up the toolbar and
 * the loading layout, builds the presenter with this activity as its view, and calls loadData. The
 * result comes back through showSuccess or showFail. Success builds one tab title and one
 * SetMealListFragment per grade and binds them to the sliding tab layout. Failure shows the error
 * state, whose reload action calls loadData again. The menu's remain item logs an event and opens
 * the remaining-hours detail screen.
 */
package com.zenvevio.course.am.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.order.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.order.bean.SetMealProductListBean;
import com.zenvevio.course.am.order.presenter.SetMealPackagePresenter;
import com.zenvevio.course.am.order.presenter.SetMealPackagePresenterImp;
import com.zenvevio.course.am.order.view.SetMealPackageView;
import com.zenvevio.course.am.usercenter.SurplusSubjectTimeDetailActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

//充值
public class SetMealPackageActivity extends BaseActivity implements SetMealPackageView, LoadingLayout.onReloadListener {
    public static final String TAG = "SetMealPackageActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.set_meal_sliding_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private SetMealPackagePresenter packagePresenter;
    /**
     * Filled from the last successful response; it must be non-empty for the tabs to be built.
     */
    private ArrayList<SetMealProductListBean> productList;
    private ArrayList<SetMealPackageDataBean.GradeBean> gradeList;
    /**
     * One fragment per grade, in the same order as the tab titles, so tab i shows fragment i.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.set_meal_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "课程充值");//初始化toolbar
        LoadingConfig config = new LoadingConfig.Builder().builder();//初始化页面默认状态
        loadLayout.setLoadingConfig(config);
        // Reload taps in the loading layout reach onReload, which repeats loadData.
        loadLayout.setOnReloadListener(this);
        packagePresenter = new SetMealPackagePresenterImp(this, this);
        loadData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_set_meal_package, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the remain item is handled here; every item, including remain, is still passed on
        // to super.
        if (item.getItemId() == R.id.remain) {
            AgentConstant.onEvent(this, "4_shangke_shengyu");//充值界面->课时剩余
            startActivity(new Intent(this, SurplusSubjectTimeDetailActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        // No query parameters are added, so the request is sent with an empty map.
        HashMap<String, Object> map = new HashMap<>();
        packagePresenter.getSetMealPackageInfo(map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);//初始化loadlayout
    }

    @Override
    public void showSuccess(SetMealPackageDataBean bean) {
        // Success is set first and then replaced by the empty state if either list has nothing, so
        // a response with grades but no products shows the empty view and builds no tabs.
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        gradeList = bean.getGradeList();
        productList = bean.getProductList();
        if (ListUtils.isEmpty(gradeList) || ListUtils.isEmpty(productList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        // With two grades, titles[0] and titles[1] come from getHourPkgName and the two fragments
        // from getHourPkgType, in matching positions.
        String[] titles = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            titles[i] = gradeList.get(i).getHourPkgName();
        }
        for (int j = 0; j < gradeList.size(); j++) {
            fragmentList.add(SetMealListFragment.getInstance(gradeList.get(j).getHourPkgType()));
        }
        // The titles array and the fragment list must have the same length, one entry per grade.
        mSlidingTabLayout.setViewPager(mViewpager, titles, this, fragmentList);
    }

    @Override
    public void showFail(String result) {
        // Any exception thrown while setting the error state or showing the toast is caught and
        // ignored.
        try {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(result);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReload() {
        loadData();
    }
}
