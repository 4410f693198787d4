/*
 * Marks event days in a MaterialCalendarView with a small dot in the default color, but skips the
 * selected day so that day can carry its own mark. The calendar asks shouldDecorate for each
 * visible day and calls decorate for the days that pass. setSelectedDay changes which day is left
 * out.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorate several days with a dot
 * 有课日期标识符（选定天除外）
 */
public class DefaultEventDecorator implements DayViewDecorator {

    private int mDefaultcolor;
    private HashSet<CalendarDay> mDates;
    //选定天
    private CalendarDay mSelectedDay;

    public DefaultEventDecorator(int defaultcolor, Collection<CalendarDay> dates) {
        mDefaultcolor = defaultcolor;
        // The dates are copied into a HashSet, so later edits to the caller's collection do not
        // change which days get dots.
        mDates = new HashSet<>(dates);
    }

    public DefaultEventDecorator(int defaultcolor, Collection<CalendarDay> dates, CalendarDay selectedDay) {
        mDefaultcolor = defaultcolor;
        mDates = new HashSet<>(dates);
        this.mSelectedDay = selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //将选定天排除在外
        if (day.equals(mSelectedDay)) {
            // With no selected day set, day.equals(null) is false, so every event day gets a dot.
            return false;
        }
        return mDates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, mDefaultcolor));
    }

    public void setSelectedDay(CalendarDay day) {
        this.mSelectedDay = day;
    }
}
