/*
 * Shows a learner's practice mistakes as a tabbed pager with one list page per subject, a banner
 * with the total count, and a button that opens the full mistake book in a React screen. When the
 * activity is created, it sets up the loading layout and requests data with an empty filter map.
 * It subscribes to the bus so that a PracticeWrongCountBean event reloads the data. The presenter
 * answers through showContent, which rebuilds every page, or through showFail. The public getData
 * stores year, month and the third filter value in fields and in the shared map, and every later
 * request reuses them.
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
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerStateAdapter;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.presenter.PracticeWrongPresenter;
import com.zenvevio.course.am.afterwork.presenter.PracticeWrongPresenterImpl;
import com.zenvevio.course.am.afterwork.view.PracticeWrongView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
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

public class PracticeWrongFragment extends BaseButterKnifeFragment implements PracticeWrongView, LoadingLayout.onReloadListener {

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
    private PracticeWrongPresenter wrongPresenter;
    /**
     * Request parameters shared by all presenter calls. It starts empty, so the first load is
     * unfiltered; keys set by getData persist into reloads and bus refreshes.
     */
    private HashMap<String, Object> map;
    private WrongActivity activity;
    private WrongPagerStateAdapter mPageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Time and phase options from the first response that has a non-empty time list, passed to the
     * host's practice filter.
     */
    private ArrayList<PracticeWrongBean.TimePhaseMapBean> timeList;
    private ArrayList<String> phaseStrList;
    /**
     * Current filter values, empty strings until getData runs. They go to each new page and to the
     * all-mistakes screen.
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
        // The host must be a WrongActivity, or this cast throws ClassCastException; showContent
        // needs it to set up the filter.
        activity = (WrongActivity) getActivity();
        LoadingConfig builder = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_practice_wrong)
                .builder();
        loadLayout.setLoadingConfig(builder);
        loadLayout.setOnReloadListener(this);
        wrongPresenter = new PracticeWrongPresenterImpl(this);
        map = new HashMap<>();
        wrongPresenter.getData(getContext(), map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // Every bus event arrives here; only a PracticeWrongCountBean causes a reload. The check
        // on the activity skips requests once it is destroyed. The subscription ends in
        // onDestroyView.
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PracticeWrongCountBean) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        wrongPresenter.getData(getActivity(),map);//刷新界面更新数量
                    }
                }
            }
        });
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                AgentConstant.onEvent(getContext(), "5_ctb_st_kemu");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rlBanner.setBackgroundResource(R.drawable.pic_practice_banner);
        // The count text is made white to suit the practice banner image set just above.
        tvWrongCount.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.btn_all_wrong)
    public void onViewClicked() {
        // Opens the React mistake book with the current year, month and third filter value, plus
        // three empty strings.
        ReactViewContainActivity.enterHomeworkWrongBook(getContext(), year,month, quesType, "", "", "");

        AgentConstant.onEvent(getContext(), "5_ctb_st_qbct");
    }

    public void getData(String year, String month, String quesType) {
        this.year = year;
        this.month = month;
        this.quesType = quesType;
        map.put("year", year);
        map.put("month", month);
        // The value held in quesType is sent under the key "phase", and it stays in the map for
        // later reloads.
        map.put("phase", quesType);
        wrongPresenter.getData(getContext(), map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void onReload() {
        wrongPresenter.getData(getContext(), map);

    }

    @Override
    public void showContent(PracticeWrongBean practiceWrongBean) {
        // A zero total shows the empty view and returns early, leaving earlier pages and the count
        // text as they were.
        if (practiceWrongBean.getAllSubjectWrongCount() == 0) {//数据为空
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        }

        // Only the time list decides whether to fill the filter, so an empty phase list is not
        // fetched again later.
        if (ListUtils.isEmpty(timeList) ) {
            timeList = practiceWrongBean.getTimePhaseMapList();
            phaseStrList = practiceWrongBean.getPhaseStrList();
            activity.initPracticeFilter(timeList, phaseStrList);
        }
        allSubjectWrongCount = practiceWrongBean.getAllSubjectWrongCount();
        // Caps the banner text: 1000 shows "999+", while 999 shows "999".
        tvWrongCount.setText(allSubjectWrongCount > 999 ? "999+" : String.valueOf(allSubjectWrongCount));
        mFragments.clear();
        mTitles.clear();
        // The selected tab is read before the adapter is replaced, so the same position can be
        // reselected afterwards.
        int currentTab = tabSubject.getCurrentTab();
        ArrayList<PracticeWrongBean.SubjectsBean> subjects = practiceWrongBean.getSubjects();
        // One title and one list page per subject, in response order, each given the current
        // filter values.
        for (int i = 0; i < subjects.size(); i++) {
            PracticeWrongBean.SubjectsBean subjectsBean = subjects.get(i);
            mTitles.add(subjectsBean.getSubjectText());
            mFragments.add(PracticeWrongListFragment.getInstance(subjectsBean.getSubject(), year, month, quesType));
        }
        mPageAdapter = new WrongPagerStateAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(mPageAdapter);
        tabSubject.setViewPager(viewPager);
        // Keeps all pages alive off screen; for example, 3 subjects give a limit of 2.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Restores the earlier tab, clamped to the last page. If tab 4 was selected and 2 subjects
        // remain, tab 1 is chosen.
        tabSubject.setCurrentTab(currentTab > mFragments.size() - 1 ? mFragments.size() - 1 : currentTab, false);
    }

    @Override
    public void showFail(String message) {
        // Errors that arrive after the activity is destroyed are ignored, which avoids touching
        // dead views.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(message);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends bus refreshes together with the views, so later events do not reach released views.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }


}
