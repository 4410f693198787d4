/*
 * Hosts the public-class screen: a tab strip over a pager of course lists, plus a filter dialog
 * for grade, subject and sort order. onActivityCreated sets the starting filter values and asks
 * the presenter for tab and filter data, and the presenter answers through showContent or onFail.
 * showContent rebuilds the pager with one PublicClassListFragment per returned tab title, each
 * carrying the current filter values, then rebuilds the filter dialog. Confirming the filter
 * stores new values in the shared fields and requests again, so the tabs are rebuilt with the new
 * filter.
 */
package com.zenvevio.course.am.publicclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicClassPageAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.presenter.PublicClassPresenter;
import com.zenvevio.course.am.publicclass.presenter.PublicClassPresenterImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PublicClassFragment extends BaseButterKnifeFragment implements PublicClassView, LoadingLayout.onReloadListener {

    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.rl_public_filter)
    RelativeLayout rlPublicFilter;
    @BindView(R.id.tv_me_class)
    TextView tvMeClass;
    @BindView(R.id.vp_subject)
    ViewPager vpSubject;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    /**
     * Parallel lists: the title at index i labels the page at index i. They are cleared and
     * refilled together, and the tab listener reads titles by tab position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private PublicClassPageAdapter mPageAdapter;
    private ProgressDialog dialog;
    private PublicClassPresenter presenter;
    /**
     * Current filter values. They are set in onActivityCreated and replaced by the filter dialog's
     * callback, then read by requestData, initTabLayoutData and initFilterData.
     */
    private String orderBy, courseGrade, lessonSubject;
    /**
     * Stays null until the first successful showContent, so the filter row does nothing before
     * data arrives.
     */
    private PublicClassFilterFragment filterFragment;
    /**
     * Re-read on each resume so that a login made elsewhere is seen when the "my class" entry is
     * tapped.
     */
    private UserInfoBean user;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("筛选中...");
        // A stored user supplies the starting grade; without one the grade starts at the same
        // value the subject uses.
        user = UserInfoDaoHelper.get();
        if (user != null) {
            courseGrade = user.getGrade();
        } else {
            courseGrade = "全部";
        }
        lessonSubject = "全部";
        orderBy = "default";
        presenter = new PublicClassPresenterImpl(this);
        // The loading view stays up until showContent or onFail changes the status.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        requestData();
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the first tab sends no analytics event; other tabs report their title.
                if (position != 0) {
                    AgentConstant.onEventType(getContext(), "2_lb", mTitles.get(position));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Sends only grade and subject; orderBy is not part of this request and reaches the list pages
     * through their arguments instead.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(PublicClassListFragment.PARAM_COURSE_GRADE, courseGrade);
        map.put(PublicClassListFragment.PARAM_LESSON_SUBJECT, lessonSubject);
        presenter.getData(getContext(), map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event type depends on whether a stored user exists at resume time.
        user = UserInfoDaoHelper.get();
        HashMap<String, String> map = new HashMap<String, String>();
        if (user != null) {
            map.put("type", "登录用户");
        } else {
            map.put("type", "未登录用户");
        }
        AgentConstant.onEvent(getContext(), "2_jrgkk", map);
    }

    /**
     * Throws away the old pages and builds a new adapter, so every page starts with the current
     * filter. The previously selected tab is kept where possible: if tab 3 was selected and only 2
     * titles return, 3 > 1 and tab 1 is selected.
     */
    public void initTabLayoutData(ArrayList<String> list) {
        mFragments.clear();
        mTitles.clear();
        int currentTab = tabSubject.getCurrentTab();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            mFragments.add(PublicClassListFragment.instance(orderBy, courseGrade, lessonSubject, s));
            mTitles.add(s);
        }
        mPageAdapter = new PublicClassPageAdapter(getChildFragmentManager(), mTitles, mFragments);
        vpSubject.setAdapter(mPageAdapter);
        tabSubject.setViewPager(vpSubject);
        // Keeps every page alive; with 4 tabs the limit is 3, so switching tabs never recreates a
        // page or reloads it.
        vpSubject.setOffscreenPageLimit(mFragments.size() - 1);
        tabSubject.setCurrentTab(currentTab > mFragments.size() - 1 ? mFragments.size() - 1 : currentTab, false);
    }

    public void initFilterData(ArrayList<PublicClassBean.PairsBean> list) {
        // An empty subject is shown to the dialog as the same value used for all subjects.
        filterFragment = PublicClassFilterFragment.instance(courseGrade, StringUtils.isEmpty(lessonSubject) ? "全部" : lessonSubject, orderBy);
        filterFragment.setData(list, new PublicClassFilterFragment.OnFilterClickListener() {
            @Override
            public void onOkClick(String courseGrade, String lessonSubject, String orderBy) {
                // The callback parameters shadow the fields, so the fields must be named through
                // the outer instance.
                PublicClassFragment.this.orderBy = orderBy;
                PublicClassFragment.this.courseGrade = courseGrade;
                PublicClassFragment.this.lessonSubject = lessonSubject;
                // The progress dialog is shown only for filter changes and is closed by
                // showContent or onFail.
                dialog.show();
                requestData();
                if (filterFragment != null) {
                    filterFragment.dismiss();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class;
    }


    @OnClick({R.id.rl_public_filter, R.id.tv_me_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_public_filter:
                // The isAdded check stops a second tap from showing the same dialog fragment while
                // it is already attached.
                if (filterFragment != null && !filterFragment.isAdded()) {
                    filterFragment.show(getChildFragmentManager(), "filter");
                }
                break;
            case R.id.tv_me_class:
                AgentConstant.onEvent(getContext(), "2_wodegkk");
                // Without a stored user this opens login and returns, so MyLessonActivity is not
                // started.
                if (user == null&&getActivity()!=null) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getActivity(), MyLessonActivity.class));
                break;
        }
    }

    @Override
    public void showContent(PublicClassBean bean) {
        // The dialog is showing only after a filter change, so an initial or reload response skips
        // the dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The bound views are nulled on unbind, so a late callback must not touch them.
        if (loadingLayout != null) {
            loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        }
        // Tabs are rebuilt before the filter dialog is replaced, and both use the filter values
        // already stored.
        initTabLayoutData(bean.getListTypes());
        initFilterData(bean.getPairs());

    }

    /**
     * 展示请求失败时界面
     */
    @Override
    public void onFail(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingLayout != null) {
            // The error view offers a reload, which comes back through onReload.
            loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onReload() {
        // Repeats the same request with the current filter values.
        requestData();
    }


    /**
     * 跳转到登录页
     */
    public void showLoginDialog() {
        if (getActivity()!=null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("path", "我的公开课——");
            startActivity(intent);
            // Closes the progress dialog in case it is still showing when the user leaves for
            // login.
            dialog.cancel();
        }
    }

}
