/*
 * Shows a learner's homework mistakes as a tabbed pager with one list page per subject, a banner
 * with the total mistake count, and a button that opens the full mistake list. When the activity
 * is created, it sets up the loading layout and asks the presenter for data with an empty filter
 * map. It also listens on the bus so that a WrongCountBean event requests the data again. The
 * presenter answers through showContent, which rebuilds every page, or through showFail. The
 * public getData stores year, month and question type both in fields, for new pages and the
 * button, and in the shared map that every later request reuses.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkWrongDetailActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerStateAdapter;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenter;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenterImp;
import com.zenvevio.course.am.afterwork.view.WrongView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class HomeworkWrongFragment extends BaseButterKnifeFragment implements WrongView, LoadingLayout.onReloadListener {

    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.btn_all_wrong)
    Button btnAllWrong;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    private WrongPresenter wrongPresenter;
    /**
     * Request parameters shared by every presenter call. The map starts empty, so the first load
     * is unfiltered. Keys added by getData stay, so onReload and bus refreshes repeat the last
     * chosen filter.
     */
    private HashMap<String, Object> map;
    private WrongActivity activity;
    private WrongPagerStateAdapter mPageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Filter options taken from a response and handed to the host activity. Once both lists are
     * non-empty they are kept, so the filter is built only once.
     */
    private ArrayList<WrongBean.TimeListBean> timeList;
    private ArrayList<String> quesTypeList;
    /**
     * Current filter values, empty until getData sets them. Each rebuilt page and the all-mistakes
     * button receive them.
     */
    private String year = "";
    private String month = "";
    private String quesType = "";
    private int allSubjectWrongCount;
    private Subscription rxSub;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_wrong;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a WrongActivity, or this cast throws ClassCastException. showContent
        // later needs it to fill the filter.
        activity = (WrongActivity) getActivity();
        LoadingConfig builder = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_homework_wrong)
                .builder();
        loadLayout.setLoadingConfig(builder);
        loadLayout.setOnReloadListener(this);

        wrongPresenter = new WrongPresenterImp(this);
        map = new HashMap<>();
        wrongPresenter.getData(getContext(), map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // Every bus event arrives here, but only a WrongCountBean triggers a reload, using the
        // current map so the active filter is kept. The subscription lives until onDestroyView.
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof WrongCountBean) {
                    // A bus event can arrive while the activity is going away; this skips the
                    // request in that case.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        wrongPresenter.getData(getContext(), map);//刷新界面更新数量
                    }
                }
            }
        });
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only records an analytics event; page switching is left to the
                // view pager binding.
                AgentConstant.onEvent(getContext(), "5_cuotiben_zy_kemu");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rlBanner.setBackgroundResource(R.drawable.pic_all_misktakes);
    }

    @OnClick(R.id.btn_all_wrong)
    public void onViewClicked() {
        AgentConstant.onEvent(getContext(), "5_cuotiben_zy_qbct");
        // The first three request fields are null; only the current year, month and question type
        // are passed to the detail screen.
        WorkWrongDetailActivity.startActivity(getContext(), new WrongRequestBean(null, null, null, year, month, quesType));
    }

    /**
     * Unlike the fields, the map keys persist across calls, so each call overwrites the previous
     * filter for all later requests.
     */
    public void getData(String year, String month, String quesType) {
        this.year = year;
        this.month = month;
        this.quesType = quesType;
        map.put("year", year);
        map.put("month", month);
        map.put("quesTypeList", quesType);
        wrongPresenter.getData(getContext(), map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void onReload() {
        wrongPresenter.getData(getContext(), map);
    }

    @Override
    public void showContent(WrongBean wrongBean) {
        // A zero total shows the empty view and returns early. The previous pages, count text and
        // filter are left untouched.
        if (wrongBean.getAllSubjectWrongCount() == 0) {//数据为空
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        }

        // The filter is filled only while either stored list is empty. A response with an empty
        // list leaves the slot empty, so the next response tries again.
        if (ListUtils.isEmpty(timeList) || ListUtils.isEmpty(quesTypeList)) {
            timeList = wrongBean.getTimeList();
            quesTypeList = wrongBean.getQuesTypeList();
            activity.initFilter(timeList, quesTypeList);
        }
        allSubjectWrongCount = wrongBean.getAllSubjectWrongCount();
        // Caps the banner text: 1000 shows "999+", while 999 shows "999".
        tvWrongCount.setText(allSubjectWrongCount > 999 ? "999+" : String.valueOf(allSubjectWrongCount));
        mFragments.clear();
        mTitles.clear();
        // The tab index is read before the adapter is replaced, so the user's subject can be
        // restored afterwards.
        int currentTab = tabSubject.getCurrentTab();
        ArrayList<WrongBean.SubjectsBean> subjects = wrongBean.getSubjects();
        // Builds one title and one list page per subject, in response order. Each page is given
        // the current filter.
        for (int i = 0; i < subjects.size(); i++) {
            WrongBean.SubjectsBean subjectsBean = subjects.get(i);
            mTitles.add(subjectsBean.getSubjectText());
            mFragments.add(WrongListFragment.getInstance(subjectsBean.getSubject(), year, month, quesType));
        }
        // A fresh adapter is built on every response instead of updating the old one, and the tab
        // strip is then re-bound to the pager.
        mPageAdapter = new WrongPagerStateAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(mPageAdapter);
        tabSubject.setViewPager(viewPager);
        // Keeps every page alive off screen. For example, 4 subjects give a limit of 3.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Restores the earlier tab, clamped to the last page. If tab 3 was selected and only 2
        // subjects remain, tab 1 is chosen.
        tabSubject.setCurrentTab(currentTab > mFragments.size() - 1 ? mFragments.size() - 1 : currentTab, false);

    }

    @Override
    public void showFail(String message) {
        // Shows the error state and toast only while the activity is still alive, since a failure
        // can arrive after it is destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus refreshes once the views are gone, so a later event no longer reaches released
        // views.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }


}
