/*
 * Dots only the selected day, in the selected color, and only when that day is one of the event
 * dates. It pairs with the default decorator, which skips that same day. setSelectedDay moves the
 * mark, and the move shows the next time the calendar evaluates its decorators.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorate the selected day with a dot
 * 选定的有课日期标识符
 */
public class SelectedEventDecorator implements DayViewDecorator {

    private int mSelectedColor;
    private HashSet<CalendarDay> mDates;
    private CalendarDay mSelectedDay;

    public SelectedEventDecorator(int selectedcolor, Collection<CalendarDay> dates) {
        mSelectedColor = selectedcolor;
        mDates = new HashSet<>(dates);
    }

    public SelectedEventDecorator(int selectedcolor, CalendarDay selectedDay, Collection<CalendarDay> dates) {
        mSelectedColor = selectedcolor;
        this.mSelectedDay = selectedDay;
        mDates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // With no selected day, contains(null) on this set is false, so nothing is decorated. A
        // selected day that has no event gets no dot at all, not even the default one.
        return mDates != null && mDates.contains(mSelectedDay) && day.equals(mSelectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, mSelectedColor));
    }

    public void setSelectedDay(CalendarDay day) {
        this.mSelectedDay = day;
    }
}
