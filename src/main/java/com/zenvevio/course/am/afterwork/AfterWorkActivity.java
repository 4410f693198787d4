/*
 * Screen that pages through the user's homework and narrows it with three filters. Every request
 * goes through one shared map: the filter callbacks write subject, typeVal, year and month into
 * it, and request adds pageNo and pageSize before handing it to the presenter, which answers
 * through showContent or onFail. pageNo and pageCount drive paging: page 1 replaces the adapter
 * data and sets the loading-layout state, while later pages append. The subject and time pop-ups
 * offer whatever lists the last response that carried them supplied.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.AfterWorkAdapter;
import com.zenvevio.course.am.afterwork.adapter.HomeWorkItemDecoration;
import com.zenvevio.course.am.afterwork.adapter.PopListAdapter;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.presenter.HomeWorkPresenter;
import com.zenvevio.course.am.afterwork.presenter.HomeWorkPresenterImp;
import com.zenvevio.course.am.afterwork.view.HomeWorkView;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * My homework: the list (paged, pull to refresh), filtered by subject, state and month through the three
 * pop-ups under the toolbar. A row's button opens the homework by its state (do / answer overview / report);
 * a HomeWorkRefreshBean on the bus reloads the list.
 */
public class AfterWorkActivity extends BaseActivity implements HomeWorkView, SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, LoadingLayout.onReloadListener {

    /** The state filter: position = the typeVal sent (0 = all, 1 unfinished, 2 to be corrected, 3 corrected). */
    private static final ArrayList<String> WORK_TYPES = new ArrayList<>(Arrays.asList("全部作业", "未完成", "待批改", "已批改"));
    private static final String ALL_SUBJECTS = "全部科目";
    private static final String ALL_TIME = "全部时间";

    /**
     * None of these views is assigned in this file; onCreate relies on them being bound by the
     * time super.onCreate returns.
     */
    Toolbar toolbar;
    SuperRecyclerView mSuperRecyclerView;
    LoadingLayout loadLayout;
    TextView tvSubject;
    TextView tvWork;
    TextView tvLessonTime;
    LinearLayout lyCategory;
    View line;

    private HomeWorkPresenter presenter;
    private AfterWorkAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Filter keys stay in the map across requests, so a later page keeps the filters of page 1.
     * Only pageNo and pageSize are rewritten on each call.
     */
    private final HashMap<String, Object> map = new HashMap<>();
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Total pages from the last response. It is 0 before any data, so onMoreAsked stops at once.
     */
    private int pageCount;

    private final ArrayList<String> subjects = new ArrayList<>();
    /**
     * Null until a response carries a non-empty time list; until then showTime offers only the
     * all-time entry.
     */
    private ArrayList<HomeWorkBean.TimeListBean> timeList;
    /**
     * These hold the committed choice in each list. Year 0 is all time, and month -1 means no
     * month is chosen, so no month row is highlighted.
     */
    private int subjectPosition;
    private int workPosition;
    private int yearPosition;
    private int monthPosition = -1;
    private Subscription rxSub;

    public static void enter(Context context) {
        context.startActivity(new Intent(context, AfterWorkActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_after_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "我的作业");
        tvSubject.setText(ALL_SUBJECTS);
        tvWork.setText(WORK_TYPES.get(0));
        tvLessonTime.setText(ALL_TIME);

        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_after_work).builder());
        loadLayout.setOnReloadListener(this);
        // Starts in the loading state; showContent or onFail moves it on.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);

        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        mSuperRecyclerView.addItemDecoration(new HomeWorkItemDecoration(ScreenUtils.dp2px(this, 10)));
        // Kept so the spinner can be stopped when page 1 returns or fails.
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setOnMoreListener(this);
        // The adapter starts with an empty list so it exists before the first response arrives.
        adapter = new AfterWorkAdapter(this, new ArrayList<HomeWorkBean.DataListBean>());
        mSuperRecyclerView.setAdapter(adapter);

        presenter = new HomeWorkPresenterImp(this);
        // Seeded so the subject pop-up has its all-subjects row even if no response has listed
        // subjects yet.
        subjects.add(ALL_SUBJECTS);
        onRefresh();

        // Any HomeWorkRefreshBean posted on the bus reloads page 1 with the current filters. The
        // isDestroyed check ignores events delivered after the screen is gone but before onDestroy
        // unsubscribes.
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof HomeWorkRefreshBean && !isDestroyed()) {
                    onRefresh();
                }
            }
        });
    }

    private void request() {
        // Written on every call, because onRefresh and onMoreAsked only change pageNo.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter.getData(this, map);
    }

    @Override
    public void onRefresh() {
        // pageNo is reset before the request so showContent treats the reply as page 1 and
        // replaces the list.
        pageNo = 1;
        request();
    }

    @Override
    public void onReload() {
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        onRefresh();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Example: with pageCount 3 and pageNo 3 every page is loaded, so the spinner is hidden
        // and no request is made. At pageNo 2 it moves to 3 and loads that page.
        if (pageNo >= pageCount) {
            mSuperRecyclerView.hideMoreProgress();
            return;
        }
        pageNo++;
        request();
    }

    @Override
    public void showContent(HomeWorkBean data) {
        if (isDestroyed() || loadLayout == null) return;
        // A null response counts as zero pages, which shows the empty state on page 1 and ends
        // paging.
        pageCount = data == null ? 0 : data.getPageCount();
        // The subject list is replaced only when the server sends a non-empty one, so an empty
        // list keeps the previous choices.
        if (data != null && !ListUtils.isEmpty(data.getSubjectList())) {
            subjects.clear();
            subjects.add(ALL_SUBJECTS);
            subjects.addAll(data.getSubjectList());
        }
        if (data != null && !ListUtils.isEmpty(data.getTimeList())) {
            timeList = data.getTimeList();
        }
        ArrayList<HomeWorkBean.DataListBean> list = data == null ? null : data.getDataList();
        // pageNo is the page just requested: page 1 replaces the data and picks the layout state,
        // while later pages append.
        if (pageNo == 1) {
            swipeToRefresh.setRefreshing(false);
            adapter.clearAddDatas(list);
            // Picks one of two LoadingLayout states depending on whether page 1 has any rows.
            loadLayout.setStatus(ListUtils.isEmpty(list) ? 1 : 2);
        } else {
            mSuperRecyclerView.hideMoreProgress();
            adapter.addDatas(list);
        }
        // The footer shows only when there are rows and the last page is loaded. For example, with
        // pageCount 2 it shows after page 2 but not after page 1.
        adapter.setShowFooter(!ListUtils.isEmpty(adapter.getmDatas()) && pageNo >= pageCount);
    }

    @Override
    public void onFail(String message) {
        if (isDestroyed() || loadLayout == null) return;
        // A failed first page shows the error view, whose reload calls onReload. A failed later
        // page rolls pageNo back, so the next scroll asks for the same page again.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } else {
            pageNo--;
        }
        // Both indicators are cleared because the failed request may have come from either a pull
        // or a scroll.
        if (swipeToRefresh.isRefreshing()) swipeToRefresh.setRefreshing(false);
        if (mSuperRecyclerView.isLoadingMore()) mSuperRecyclerView.hideMoreProgress();
    }

    /**
     * Logs an analytics event for the tapped filter bar, then opens that bar's pop-up.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_subject:
                AgentConstant.onEvent(this, "5_zuoye_kemu");
                showList(tvSubject, subjects, subjectPosition, new OnPick() {
                    @Override
                    public void pick(int position) {
                        subjectPosition = position;
                        // Position 0 is the all-subjects row and is sent as an empty subject; any
                        // other row sends the subject text itself.
                        map.put("subject", position == 0 ? "" : subjects.get(position));
                    }
                });
                break;
            case R.id.rl_work:
                AgentConstant.onEvent(this, "5_zuoye_zhuangtai");
                showList(tvWork, WORK_TYPES, workPosition, new OnPick() {
                    @Override
                    public void pick(int position) {
                        workPosition = position;
                        // The position is sent as the value, so reordering WORK_TYPES would change
                        // which typeVal each label sends.
                        map.put("typeVal", position);
                    }
                });
                break;
            case R.id.rl_lesson_time:
                AgentConstant.onEvent(this, "5_zuoye_shijian");
                showTime();
                break;
        }
    }

    private interface OnPick {
        void pick(int position);
    }

    private CustomPopWindow popWindow(View content, final TextView label) {
        // The label stays selected while its pop-up is open; the dismiss callback clears it
        // however the pop-up closes.
        label.setSelected(true);
        int[] location = new int[2];
        lyCategory.getLocationOnScreen(location);
        // The pop-up height fills the screen below the filter bar. For example, a 1920 px screen
        // with the bar's top at 200 and a bar height of 120 leaves 1600 px.
        CustomPopWindow window = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(content)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - location[1] - lyCategory.getHeight())
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1.0f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(new CustomPopWindow.DismissCallBack() {
                    @Override
                    public void onDismiss(CustomPopWindow popWindow) {
                        label.setSelected(false);
                    }
                })
                .create();
        window.showAsDropDown(lyCategory);
        return window;
    }

    /** A single-choice list under the filter bar; a new choice becomes the label and reloads page 1. */
    private void showList(final TextView label, final ArrayList<String> items, int selected, final OnPick onPick) {
        View content = LayoutInflater.from(this).inflate(R.layout.pop_after_work_list, null);
        final CustomPopWindow window = popWindow(content, label);
        // Tapping the bottom area closes the pop-up without changing the filter.
        content.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        RecyclerView rvList = (RecyclerView) content.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        PopListAdapter listAdapter = new PopListAdapter(this, items, selected);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // Every pick, even of the row already selected, reloads page 1 behind the loading
                // state.
                window.dismiss();
                label.setText(items.get(position));
                // onPick writes the filter into the map before onRefresh, so the reload uses the
                // new value.
                onPick.pick(position);
                loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
                onRefresh();
            }
        });
    }

    /**
     * Years on the left (the first entry is all time), the chosen year's months on the right. All time, or a
     * month, applies the filter.
     */
    private void showTime() {
        final ArrayList<String> years = new ArrayList<>();
        final ArrayList<ArrayList<String>> months = new ArrayList<>();
        years.add(ALL_TIME);
        // Index 0 of months pairs with the all-time row and stays empty, which keeps years and
        // months index-aligned.
        months.add(new ArrayList<String>());
        if (timeList != null) {
            for (HomeWorkBean.TimeListBean bean : timeList) {
                years.add(bean.getYear());
                // A null month list becomes an empty one, so the month adapter is never handed
                // null.
                months.add(bean.getMonthList() == null ? new ArrayList<String>() : bean.getMonthList());
            }
        }
        View content = LayoutInflater.from(this).inflate(R.layout.choose_time, null);
        final CustomPopWindow window = popWindow(content, tvLessonTime);
        content.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        RecyclerView rvYear = (RecyclerView) content.findViewById(R.id.rv_year);
        RecyclerView rvMonth = (RecyclerView) content.findViewById(R.id.rv_month);
        rvYear.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        // The year being browsed is held in an array so the inner listeners can change it. It can
        // differ from yearPosition until a month is picked.
        final int[] shownYear = {yearPosition};
        final PopTimeAdapter yearAdapter = new PopTimeAdapter(this, years, yearPosition, true);
        rvYear.setAdapter(yearAdapter);
        // Opens on the committed year's months, with the committed month highlighted.
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(this, months.get(yearPosition), monthPosition, false);
        rvMonth.setAdapter(monthAdapter);
        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                shownYear[0] = position;
                yearAdapter.setSelectPosition(position);
                // Browsing back to the committed year restores its month highlight; any other year
                // shows none.
                monthAdapter.setSelectPosition(months.get(position), position == yearPosition ? monthPosition : -1);
                // Only all time applies at once; choosing another year just lists its months.
                // Choosing all time when it is already active closes the pop-up without sending a
                // request.
                if (position == 0) {
                    window.dismiss();
                    if (yearPosition != 0) {
                        yearPosition = 0;
                        monthPosition = -1;
                        tvLessonTime.setText(ALL_TIME);
                        map.put("year", "");
                        map.put("month", "");
                        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
                        onRefresh();
                    }
                }
            }
        });
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                window.dismiss();
                // The browsed year is committed only now, together with the chosen month.
                yearPosition = shownYear[0];
                monthPosition = position;
                String year = years.get(yearPosition);
                String month = months.get(yearPosition).get(position);
                // The same year and month strings shown in the lists go into the map unchanged;
                // only the label adds the suffix characters.
                tvLessonTime.setText(year + "年" + month + "月");
                map.put("year", year);
                map.put("month", month);
                loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus stops delivering to this Activity after it is destroyed.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }
}
