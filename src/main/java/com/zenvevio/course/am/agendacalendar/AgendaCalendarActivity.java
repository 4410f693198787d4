/*
 * Shows a month calendar that marks days with lessons, with the lessons of the picked day listed
 * below it. At start and on every month change, loadData sends the year and a zero-padded month to
 * the presenter. The presenter's callbacks then run: onBefore clears the marked days and the list,
 * onSuccess stores the month's data and collects its days, and onFinish rebuilds the decorators
 * and shows today's lessons. Picking a date moves the day held by all three decorators and refills
 * the list from the stored data.
 */
package com.zenvevio.course.am.agendacalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.agendacalendar.decorators.DefaultEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.SelectedEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.ToDayTextDecorator;
import com.zenvevio.course.am.agendacalendar.holder.AgendaViewHolder;
import com.zenvevio.course.am.agendacalendar.presenter.AgendaCalendarPresenter;
import com.zenvevio.course.am.agendacalendar.view.AgendaCalendarView;
import com.zenvevio.course.am.apiservices.BaseMvpActivity;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 课程表日历
 */

public class AgendaCalendarActivity extends BaseMvpActivity<AgendaCalendarPresenter> implements OnMoreListener, AgendaCalendarView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendarView;

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    /**
     * These decorators draw today's text and the event marks. Each one stores a picked day that
     * has to be updated on every date change.
     */
    private ToDayTextDecorator mTodayTextDecorator;
    private DefaultEventDecorator mDefaultEventDecorator;
    private SelectedEventDecorator mSelectedEventDecorator;

    /**
     * This list is passed to both event decorators. It is cleared in onBefore and filled in
     * initEventDays.
     */
    private ArrayList<CalendarDay> mEventDays = new ArrayList<CalendarDay>();

    private RecyclerView.LayoutManager mLayoutManager;
    private EfficientRecyclerAdapter<AgendaDataBean.LessonsEntity> mAdapter;

    /**
     * This is null when the adapter is built; the adapter gets its items later through clear and
     * addAll.
     */
    private List<AgendaDataBean.LessonsEntity> lessonsEntityList;

    /**
     * Holds the data from the last successful load. Date taps read it without making a new
     * request.
     */
    private List<AgendaDataBean> agendaDataList;

    public static void openAgendaCalendarActivity(Context context) {
        context.startActivity(new Intent(context, AgendaCalendarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, R.string.title_courses_calendar);

        initMaterialCalendarView();

        initSuperRecycleView();

        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March gives 2 and the request sends 3.
        loadData(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.courses_agenda_calendar_activity;
    }

    @Override
    protected AgendaCalendarPresenter createPresenter() {
        return new AgendaCalendarPresenter(this, this);
    }

    @Override
    public void onBefore() {
        //先清空数据
        mEventDays.clear();
        // The adapter exists by now because initSuperRecycleView runs in onCreate before the first
        // loadData.
        mAdapter.clear();
        refreshMaterialCalendarView();
    }

    @Override
    public void onSuccess(List<AgendaDataBean> data) {
        agendaDataList = data;
        // initEventDays only adds days, so the clear in onBefore is what stops days from earlier
        // months building up.
        initEventDays();
    }

    @Override
    public void onFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onFinish() {
        // The selection always goes back to today. After moving to another month whose data has no
        // entry for today, the list ends up empty.
        refreshMaterialCalendarView();
        refreshRecyclerView(CalendarDay.today());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData(int year, int month) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("year", year + "");
        // Months 1 to 9 get a leading zero: 3 becomes "03", while 12 stays "12".
        if (month > 0 && month < 10) {
            params.put("month", "0" + month);
        } else {
            params.put("month", month + "");
        }
        presenter.getAgendaData(params);
    }

    public void hasNoMoreData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了!", Snackbar.LENGTH_LONG).setAction("返回顶部", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar action scrolls the list back to the first item.
                mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        }).show();
    }

    private void initMaterialCalendarView() {
        // The title shows the year followed by the month name in the device locale.
        mMaterialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat
                ("yyyy年 MMMM", Locale.getDefault())));

        // Both listeners are created before they are registered, so neither registration receives
        // null.
        dateSelectedListener = initOnDateSelectedListener();
        monthChangedListener = initOnMonthChangedListener();

        mMaterialCalendarView.setOnDateChangedListener(dateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(monthChangedListener);
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());

        // 突出当天日期的显示
        mTodayTextDecorator = new ToDayTextDecorator();
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.addDecorators(mTodayTextDecorator);

        mMaterialCalendarView.invalidateDecorators();
    }

    private void refreshMaterialCalendarView() {
        // On the first call there are no event decorators yet. On later calls the old pair is
        // removed before a new pair is added, so they do not pile up.
        if (null != mMaterialCalendarView && null != mDefaultEventDecorator) {
            mMaterialCalendarView.removeDecorator(mDefaultEventDecorator);
            mMaterialCalendarView.removeDecorator(mSelectedEventDecorator);
        }
        // The new decorators are built from the current mEventDays.
        mDefaultEventDecorator = new DefaultEventDecorator(Color.RED, mEventDays);
        mSelectedEventDecorator = new SelectedEventDecorator(Color.WHITE, mEventDays);

        mDefaultEventDecorator.setSelectedDay(CalendarDay.today());
        mSelectedEventDecorator.setSelectedDay(CalendarDay.today());
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        if (null != mMaterialCalendarView) {
            // Each refresh picks today again, overriding any date the user had chosen.
            mMaterialCalendarView.setSelectedDate(CalendarDay.today());
            mMaterialCalendarView.addDecorators(mDefaultEventDecorator, mSelectedEventDecorator);
            mMaterialCalendarView.invalidateDecorators();
        }
    }

    private void initSuperRecycleView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setBackgroundResource(R.color.colorPrimaryDark);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color
                .colorAccent, R.color.textColorLight);
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mSuperRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divide_line_1dp).build());
        mAdapter = new EfficientRecyclerAdapter<AgendaDataBean.LessonsEntity>(R.layout.courses_agenda_item,
                AgendaViewHolder.class, lessonsEntityList);
        mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<AgendaDataBean.LessonsEntity>() {
            @Override
            public void onItemClick(EfficientAdapter<AgendaDataBean.LessonsEntity> adapter, View view, AgendaDataBean
                    .LessonsEntity item, int position) {
                // A lesson opens only if it has a non-empty id.
                if (null != item && null != item.getLessonId() && !"".equals(item.getLessonId())) {
                    // Lessons whose type contains "调试" do nothing when tapped.
                    if (item.getType().contains("调试")) {
                        return;
                    }
                    CourseDetailActivity.openCourseDetailActivity
                            (AgendaCalendarActivity.this, item.getLessonId(), "");
                }
            }
        });
        mSuperRecyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (null != mSuperRecyclerView) {
            mSuperRecyclerView.setLoadingMore(false);
            mSuperRecyclerView.hideMoreProgress();
            hasNoMoreData();
        }
    }

    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    /**
     * 月份改变监听
     */
    private OnMonthChangedListener initOnMonthChangedListener() {
        return new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // date.getMonth() is treated as zero-based, the same way as in onCreate, so 1 is
                // added before loading.
                loadData(date.getYear(), date.getMonth() + 1);
            }
        };
    }

    /**
     * 初始化日期选中监听
     */
    private OnDateSelectedListener initOnDateSelectedListener() {
        return new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean
                    selected) {
                // All three decorators read their picked day while drawing, so each one is updated
                // before the redraw at the end.
                mDefaultEventDecorator.setSelectedDay(date);
                mSelectedEventDecorator.setSelectedDay(date);
                mTodayTextDecorator.setSelectedDay(date);
                refreshRecyclerView(date);
                widget.invalidateDecorators();
            }
        };
    }

    /**
     * 初始化事件日期 （有课的日期）
     */
    private void initEventDays() {
        if (null != agendaDataList) {
            for (AgendaDataBean bean : agendaDataList) {
                // Each entry's date string is parsed into a calendar day. Entries that share a
                // date add that day more than once.
                CalendarDay calendarDay = CalendarDay.from(TimeUtils.strToDate(bean.getDate()));
                mEventDays.add(calendarDay);
            }
        }
    }

    /**
     * 刷新课程表事件
     *
     * @param date 选中的日期
     */
    private void refreshRecyclerView(CalendarDay date) {
        if (null != agendaDataList) {
            // The first entry that matches fills the list and returns. Entries that don't match
            // clear it. With entries for the 3rd and 5th, picking the 5th first clears the list
            // and then fills it with the 5th's lessons. Picking the 4th clears it twice and leaves
            // it empty.
            for (AgendaDataBean bean : agendaDataList) {
                if (date.equals(CalendarDay.from(TimeUtils.strToDate(bean.getDate())))) {
                    lessonsEntityList = bean.getLessons();
                    mAdapter.clear();
                    mAdapter.addAll(lessonsEntityList);
                    return;
                } else {
                    mAdapter.clear();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a "click_calendar" event each time the screen resumes.
        AgentConstant.onEvent(this, "click_calendar");
    }
}
