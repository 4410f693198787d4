/*
 * Hosts the downloaded-lessons screen, with one tab per subject and an optional year and month
 * filter; each tab is backed by a DownloadedListFragment. fillData asks LessonInfoDaoHelper for
 * the subjects that match selectYear and selectMonth, rebuilds mFragments and the pager adapter,
 * and sends the count on RxBus. fillData runs on creation, after a choice in the time popup, on
 * leaving edit mode with a pending change, and on some progress notifications. The popup built in
 * showTime writes selectYear and selectMonth before it calls fillData. Edit mode and select-all
 * reach only the page at the pager's current item, and that item index is also the index into
 * mFragments.
 */
package com.zenvevio.course.am.download.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.adapter.DownloadedPagerAdapter;
import com.zenvevio.course.am.download.bean.SubjectTextBean;
import com.zenvevio.course.am.download.event.DownloadedCountEvent;
import com.zenvevio.course.am.download.loader.IProgressListener;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered with the shared DownLoadPresenter from onActivityCreated until onDestroy, so
 * notifyChange can rebuild the tabs when a lesson's state changes.
 */
public class DownloadedFragment extends BaseButterKnifeFragment implements IProgressListener, LoadingLayout.onReloadListener {
    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.iv_filter)
    ImageView IvFilter;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.filter_wrap)
    RelativeLayout filterWrap;
    @BindView(R.id.frame_header)
    FrameLayout frameHeader;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    private String selectYear;//当前选中的年
    private String selectMonth;//当前选中的月
    private List<SubjectTextBean> subjectList;
    /**
     * Holds one DownloadedListFragment per entry of subjectList, in the same order; tab positions
     * and pager items index into this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Captured in onAttach and used to inflate and build the time popup and its lists.
     */
    private Context context;

    private DownLoadPresenter loadPresenter;

    private boolean isEditMode;//是否编辑模式
    private boolean changeModeNeedRefresh;//当编辑模式退出时,是否需要重新加载数据
    /**
     * Index of the tab shown before the latest selection, used to switch edit mode off on the page
     * being left.
     */
    private int lastCurrentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_downloaded)
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // This loading status stays until fillData, called next, switches the layout to empty or
        // success.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);

        fillData();

        loadPresenter = DownLoadPresenter.getPresenter();
        loadPresenter.registerProgressListener(this);

        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // mFragments can shrink when fillData rebuilds it with fewer subjects, so the
                // remembered index is clamped to the last page; for example, 4 with three pages
                // becomes 2.
                if (lastCurrentTab >= mFragments.size()) {
                    lastCurrentTab = mFragments.size() - 1;
                }
                DownloadedListFragment lastFragment = (DownloadedListFragment) mFragments.get(lastCurrentTab);
                // Edit mode is turned off on the page being left, and the count event carries the
                // newly shown page's item count.
                lastFragment.setEditMode(false);
                lastCurrentTab = pos;
                RxBus.getInstance().send(new DownloadedCountEvent(((DownloadedListFragment) mFragments.get(pos)).getItemSize()));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Reload requests from the loading layout are accepted but change nothing.
     */
    @Override
    public void onReload() {

    }

    @OnClick(R.id.filter_wrap)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.filter_wrap:
                Map<String, List<String>> stringListMap = LessonInfoDaoHelper.getYearMonth();//查询获得所有时间
                // The popup opens only when at least one year exists; a null or empty map makes
                // the click do nothing.
                if (stringListMap != null && stringListMap.size() != 0) {
                    showTime(v, stringListMap);
                }
                break;
        }
    }

    /*************************************************************************
     * data
     ************************************************************************/

    public void fillData() {
        // The year 全部时间 is the popup's all-time choice, and it is mapped back to null year and
        // month, the same values used before any filter is chosen.
        if ("全部时间".equals(selectYear)) {//防止脏数据.在此条件下不可能有数据
            selectYear = null;
            selectMonth = null;
        }
        // Each subject returned becomes one tab; the count sent next is the number of subjects, or
        // 0 when the query returns null.
        subjectList = LessonInfoDaoHelper.getSubjectList(selectYear, selectMonth);
        RxBus.getInstance().send(new DownloadedCountEvent(subjectList == null ? 0 : subjectList.size()));
        if (ListUtils.isEmpty(subjectList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            if (subjectList != null) {
                subjectList.clear();//切换时间,避免更新UI先清理掉
            }
            // An empty mFragments makes isCurrentEmpty, selectAll and editItem return early
            // instead of indexing pages that are no longer shown.
            mFragments.clear();
            // The empty view's button opens CourseReviewActivity and finishes the host activity;
            // the listener is set again on every empty result.
            loadLayout.getEmptyView().findViewById(R.id.tv_see_lesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CourseReviewActivity.class));
                    getActivity().finish();
                }
            });
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            // Read before the adapter is replaced so that the same tab position can be restored
            // afterwards.
            int currentTab = tabSubject.getCurrentTab();
            mFragments.clear();
            for (int i = 0; i < subjectList.size(); i++) {
                SubjectTextBean bean = subjectList.get(i);
                // Each page gets its subject and the current filter as arguments and loads its own
                // lessons when its view is created.
                mFragments.add(DownloadedListFragment.getInstance(bean.getSubject(), selectYear, selectMonth));
            }
            // A new adapter is built on every refresh because the whole page list has been
            // replaced.
            DownloadedPagerAdapter adapter = new DownloadedPagerAdapter(getChildFragmentManager(), subjectList, mFragments);
            viewPager.setAdapter(adapter);
            tabSubject.setViewPager(viewPager);
            // Keeps all other pages alive alongside the visible one; with 4 subjects the limit is
            // 3.
            viewPager.setOffscreenPageLimit(mFragments.size() - 1);

            // Restores the previous tab, clamped to the last page; for example, previous tab 5
            // with 3 subjects selects tab 2.
            tabSubject.setCurrentTab(currentTab > mFragments.size() - 1 ? mFragments.size() - 1 : currentTab, false);
        }
    }

    /**
     * Builds the year and month filter popup below frameHeader. The year list is 全部时间 followed by
     * the map's keys in iteration order, and arrayLists holds each year's months at the same
     * index, with an empty list at index 0. Picking 全部时间 refreshes and closes the popup at once;
     * picking any other year only shows its months, and the refresh waits for a month.
     */
    private void showTime(View view, Map<String, List<String>> stringListMap) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.choose_time, null);
        //参数一为 popwindow填充布局 参数二和三为popwindow的大小
        final int height = ScreenUtils.getScreenHeight(context) - location[1] - view.getHeight();
        final CustomPopWindow timePopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .size(-1, height)
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .create();
        timePopWindow.showAsDropDown(frameHeader);
        ArrayList<String> years = new ArrayList<>();
        years.add("全部时间");
        ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();//为了与年对应,放一个空的集合在首位,避免出现数组越界问题
        arrayLists.add(new ArrayList<String>());
        Set<Map.Entry<String, List<String>>> entries = stringListMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entries) {
            String year = entry.getKey();
            List<String> time = entry.getValue();

            years.add(year);
            // The cast needs the month lists from the DAO to be ArrayList instances, or it throws
            // ClassCastException.
            arrayLists.add((ArrayList<String>) time);
        }

        inflate.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
            }
        });

        RecyclerView recyclerViewYear = (RecyclerView) inflate.findViewById(R.id.rv_year);
        RecyclerView recyclerViewMonth = (RecyclerView) inflate.findViewById(R.id.rv_month);
        recyclerViewYear.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewMonth.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_ee_1, false));


        // Defaults to index 0, the all-time entry, when selectYear is null or matches no year.
        int yearSelect = 0;
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i).equals(selectYear)) {
                yearSelect = i;//选中的全部时间或年
                break;
            }
        }
        final PopTimeAdapter yearAdapter = new PopTimeAdapter(context, years, yearSelect, true);

        int monthSelect = -1;//-1代表无月
        // Months are searched only in the selected year's list; for index 0 that list is empty, so
        // no month is marked.
        for (int i = 0; i < arrayLists.get(yearSelect).size(); i++) {
            if (arrayLists.get(yearSelect).get(i).equals(selectMonth)) {
                monthSelect = i;//选中的月
                break;
            }
        }
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(context, arrayLists.get(yearSelect), monthSelect, false);

        recyclerViewYear.setAdapter(yearAdapter);
        recyclerViewMonth.setAdapter(monthAdapter);

        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                yearAdapter.setSelectPosition(i);
                // The month column switches to the clicked year's months with nothing selected.
                monthAdapter.setSelectPosition(arrayLists.get(i), -1);
                //note年份和月份
                selectYear = years.get(i);
                selectMonth = null;
                // Only the all-time entry refreshes at once, and fillData then resets selectYear
                // to null.
                if (i == 0 && timePopWindow != null) {
                    selectMonth = null;
                    fillData();
                    timePopWindow.dismiss();
                }
            }
        });
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                // The popup closes before the comparison, so picking the current month again just
                // closes it.
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
                // Reads the month from the adapter's current data, which the year listener may
                // have swapped, rather than from arrayLists.
                List<String> data = (List<String>) baseRecyclerAdapter.getmDatas();
                String month = data.get(i);
                // Picking the month already in effect skips the rebuild.
                if (month.equals(selectMonth)) {
                    return;
                }
                monthAdapter.setSelectPosition(i);
                selectMonth = month;
                fillData();
            }
        });
    }

    /**
     * 当前fragment下的子fragment是否为空
     */
    public boolean isCurrentEmpty() {
        // viewPager is null when the views are not bound, and that counts as empty.
        if (viewPager == null) {
            return true;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return true;
        }
        // The pager item index is also the index into mFragments, because both come from the same
        // list in fillData.
        DownloadedListFragment currentFragment = (DownloadedListFragment) mFragments.get(currentItem);
        return currentFragment == null || currentFragment.getItemSize() == 0;
    }

    /**
     * 全选事件
     */
    public List<LessonInfoBean> selectAll(boolean selectAll) {
        if (viewPager == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return null;
        }
        DownloadedListFragment currentFragment = (DownloadedListFragment) mFragments.get(currentItem);
        // Returns the page's whole lesson list after setting the new selection flag, or null when
        // there is no pager or page.
        return currentFragment.selectAll(selectAll);
    }

    /**
     * 编辑事件分发
     */
    public void editItem(boolean isEditMode) {
        // The flag is set by notifyChange when a state-3 or state-8 update arrives during edit
        // mode; the deferred rebuild runs only on the switch from edit mode back to normal.
        if (!isEditMode && this.isEditMode && changeModeNeedRefresh) {//修改后再刷新,避免频繁刷新
            fillData();
            changeModeNeedRefresh = false;
        }
        // Stored after the check above, because that check needs the previous value.
        this.isEditMode = isEditMode;
        if (viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return;
        }
        DownloadedListFragment currentFragment = (DownloadedListFragment) mFragments.get(currentItem);
        // Only the visible page changes mode; the tab listener turns edit mode off on pages being
        // left.
        currentFragment.setEditMode(isEditMode);
    }

    @Override
    public void notifyChange(LessonInfoBean infoBean) {
        int state = infoBean.getState();
        // Only states 3 and 8 lead to a refresh; other progress updates are ignored here.
        if (state == 3 || state == 8) {
            if (isEditMode) {//编辑状态不刷新
                changeModeNeedRefresh = true;
            } else {
                fillData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the notifyChange calls that began when the listener was registered in
        // onActivityCreated.
        loadPresenter.unRegisterProgressListener(this);
    }
}
