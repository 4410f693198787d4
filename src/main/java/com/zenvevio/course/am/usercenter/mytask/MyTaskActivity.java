/*
 * Shows the user's daily check-in screen: a sign button, a count of consecutive days and a month
 * calendar that marks days already signed. onCreate reads the stored user; with one it asks the
 * TaskPresenter for the current month, and without one it shows a plain label and the button opens
 * login instead. The presenter answers through loadedData and sign, which set the button's text
 * and state; loadedData also adds the month's dates to mEventDays and rebuilds the calendar
 * decorators. Paging to another month reloads that month while a user is stored, and returning
 * from login reloads the current one.
 */
package com.zenvevio.course.am.usercenter.mytask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.decorators.DefaultEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.SelectedEventDecorator;
import com.zenvevio.course.am.agendacalendar.decorators.ToDayTextDecorator;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.bean.UnLoginTaskBean;
import com.zenvevio.course.am.usercenter.mytask.presenters.TaskPresenter;
import com.zenvevio.course.am.usercenter.mytask.presenters.TaskPreseterImp;
import com.zenvevio.course.am.usercenter.mytask.view.TaskView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyTaskActivity extends BaseActivity implements TaskView{
    public static final String TAG = "MyTaskActivity";



    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sign)
    TextView sign;



    /**
     * The event decorators are rebuilt on every data load; these fields hold the current ones so
     * they can be removed first and updated when a date is tapped.
     */
    private SelectedEventDecorator mSelectedEventDecorator;
    private DefaultEventDecorator mDefaultEventDecorator;
    private TaskPresenter taskPresenter;
    private ToDayTextDecorator mTodayTextDecorator;
    /**
     * Days to mark, gathered from every month loaded so far; entries are only added, never
     * removed, and duplicates are skipped.
     */
    private ArrayList<CalendarDay> mEventDays = new ArrayList<>();

    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendarView;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;
    private ArrayList<TaskBean.DataBean.MonthChecktimeBean> monthlist;
    /**
     * Logged-in user read from UserInfoDaoHelper; null means no one is logged in, and the click
     * handler reads it again so a login made after onCreate counts.
     */
    private UserInfoBean userTable;

    @BindView(R.id.tv_signnum)
    TextView mSignNum;


    @Override
    protected int getLayoutResId() {
        return R.layout.mytask_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and calendar fields are used right after this call, so they must already be
        // bound when it returns.
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, null);
        initMaterialCalendarView();

        userTable = UserInfoDaoHelper.get();
        Calendar calendar= Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);//获取年份
            // Calendar.MONTH is zero-based, so March comes back as 2 and is sent as "3".
            int month=calendar.get(Calendar.MONTH)+1;//获取月份
        taskPresenter=new TaskPreseterImp(this);

        mMaterialCalendarView.setTileHeightDp(40);
        // With no stored user nothing is requested; the button shows a fixed label whose colour
        // span covers all three of its characters, indices 0 to 3.
        if(userTable==null){
            SpannableString spannableString = new SpannableString("未登录");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.black_00));
            spannableString.setSpan(colorSpan, 0, 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sign.setText(spannableString);
        }else{
            taskPresenter.loadData( this,year+"",month+"");
        }

        // The user is read again on each click: without one it opens LoginActivity for a result
        // with request code 1, which onActivityResult checks; with one it asks the presenter to
        // sign.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userTable = UserInfoDaoHelper.get();
                if(userTable==null)
                {
                    Intent intent2 = new Intent(MyTaskActivity.this, LoginActivity.class);
                    intent2.putExtra("isOpenClassDetail", "yes");
                    startActivityForResult(intent2,1);


                }


                else{
                    taskPresenter.sign(MyTaskActivity.this);

                }

            }
        });



    }

    @Override
    public void loadedData(TaskBean taskBean) {
        // Without data or check-in info the screen is left as it was, calendar included.
        if(taskBean.getData()==null || taskBean.getData().getChecktimeInfo()==null)
            return;
        monthlist = taskBean.getData().getMonthChecktime();
        if (taskBean.getData() != null) {
            TaskBean.DataBean.ChecktimeInfoBean checktimeInfo = taskBean.getData().getChecktimeInfo();

            // Once signed today the button shows today's and tomorrow's scores and is disabled so
            // the user cannot sign again; otherwise it shows the sign label and is enabled.
            if (checktimeInfo.isSignStatus()) {
                String text = "+" + checktimeInfo.getTodayScore() + "" +
                        "  明日签到+" + checktimeInfo.getTomorrowScore();
                // start is the index just past "+" and today's score; for score "5" and tomorrow
                // "10" the text is "+5  明日签到+10" and start is 2, so "+5" is drawn 1.2 times larger
                // and everything from index 2 on is grey.
                int start = checktimeInfo.getTodayScore().length() + 1;
                int end = text.length();
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.black_999));
                spannableString.setSpan(colorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                spannableString.setSpan(relativeSizeSpan, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sign.setText(spannableString);
                sign.setEnabled(false);
            } else {
                sign.setText(getString(R.string.sign));
                sign.setEnabled(true);
            }
            mSignNum.setText("已连续签到" + checktimeInfo.getCheckDays() + "天啦～");

        }
        // Called even when monthlist is null, so the decorators are still rebuilt around today.
        refreshMaterialCalendarView(monthlist);
    }

    @Override
    public void showMessage(String message) {
        // Empty messages are skipped instead of being shown as a blank toast.
        if(!StringUtils.isEmpty(message))
            ToastUtil.showShortToast(message);
    }

    /**
     * Left empty: when logged out the screen requests nothing, so there is no task data to show.
     */
    @Override
    public void unLoginTaskInfo(UnLoginTaskBean unLoginTaskBean) {

    }

    @Override
    public void sign(SignBean signBean) {
        // A null result is ignored; the layout repeats the check-in branch of loadedData, span
        // indices included, but the calendar is not refreshed here.
        if(signBean!=null){
            signBean.getTomorrowScore();
            signBean.getTodayScore();

            if (signBean.isSignStatus()) {
                String text = "+" + signBean.getTodayScore() + "" +
                        "  明日签到+" + signBean.getTomorrowScore();
                int start = signBean.getTodayScore().length() + 1;
                int end = text.length();
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.black_999));
                spannableString.setSpan(colorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                spannableString.setSpan(relativeSizeSpan, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sign.setText(spannableString);
                sign.setEnabled(false);
            } else {
                sign.setText(getString(R.string.sign));
                sign.setEnabled(true);
            }


            mSignNum.setText("已连续签到" + signBean.getCheckDays() + "天啦～");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started by the sign button is handled; the result code is not
        // checked, so the reload depends only on whether a user is now stored.
        if(requestCode == 1){
            if (UserInfoDaoHelper.get()!=null){
                Calendar calendar= Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);//获取年份
                int month=calendar.get(Calendar.MONTH)+1;//获取月份
                taskPresenter.loadData( this,year+"",month+"");

            }

        }

    }


    private void initMaterialCalendarView() {
        mMaterialCalendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年 MMMM", Locale.getDefault())));
        dateSelectedListener = initOnDateSelectedListener();
        monthChangedListener = initOnMonthChangedListener();
        mMaterialCalendarView.setOnDateChangedListener(dateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(monthChangedListener);
        // Today is selected and highlighted before any event data arrives.
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());

        mTodayTextDecorator = new ToDayTextDecorator();

        mTodayTextDecorator.setSelectedDay(CalendarDay.today());

        mMaterialCalendarView.addDecorators(mTodayTextDecorator);
        mMaterialCalendarView.invalidateDecorators();
    }


    /**
     * Adds each date from data to mEventDays, then swaps the event decorators: the old ones are
     * removed before new ones are built over the list, since adding without removing would stack
     * them on the widget. Selection is reset to today, so a reload after paging moves the
     * highlight back to today.
     */
    private void refreshMaterialCalendarView(ArrayList<TaskBean.DataBean.MonthChecktimeBean> data) {

        if(data!=null){
            for (TaskBean.DataBean.MonthChecktimeBean date : data) {
                // TimeUtils.strToDate parses the item's date string, and CalendarDay.from turns it
                // into a day value so contains() can spot repeats across reloads.
                CalendarDay day = CalendarDay.from(TimeUtils.strToDate(date.getDate()));
                if (!mEventDays.contains(day)) mEventDays.add(day);
            }
        }

        if (mDefaultEventDecorator != null) mMaterialCalendarView.removeDecorator(mDefaultEventDecorator);
        if (mSelectedEventDecorator != null) mMaterialCalendarView.removeDecorator(mSelectedEventDecorator);
        mDefaultEventDecorator = new DefaultEventDecorator(Color.RED, mEventDays);
        mSelectedEventDecorator = new SelectedEventDecorator(Color.WHITE, mEventDays);

        //set eventDecorator
        mDefaultEventDecorator.setSelectedDay(CalendarDay.today());
        mSelectedEventDecorator.setSelectedDay(CalendarDay.today());

        //set ToDayDecorator
        mTodayTextDecorator.setSelectedDay(CalendarDay.today());
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());

        //set CalendarView
        mMaterialCalendarView.addDecorators(mDefaultEventDecorator, mSelectedEventDecorator);
        mMaterialCalendarView.invalidateDecorators();
    }

    /**
     * Moves the selected-day mark of all three decorators to the tapped date and redraws; the null
     * checks matter because the event decorators exist only after the first refresh.
     */
    private OnDateSelectedListener initOnDateSelectedListener() {
        return new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (mDefaultEventDecorator != null) mDefaultEventDecorator.setSelectedDay(date);
                if (mSelectedEventDecorator != null) mSelectedEventDecorator.setSelectedDay(date);
                if (mTodayTextDecorator != null) mTodayTextDecorator.setSelectedDay(date);
                widget.invalidateDecorators();
            }
        };
    }

    private OnMonthChangedListener initOnMonthChangedListener() {
        return new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Months are fetched only for a stored user, and the month is turned into text the
                // same way as in onCreate.
                if(UserInfoDaoHelper.get()!=null)
                taskPresenter.loadData(MyTaskActivity.this,date.getYear()+"",(date.getMonth()+1)+"");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }




}
