/*
 * Styles today's date text in bold at 1.4 times size. The text is white when today is the selected
 * day and red otherwise, and setSelectedDay updates that flag before the calendar redraws.
 */
package com.zenvevio.course.am.agendacalendar.decorators;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorate today's date text
 * 当前日期文字标识（选中时为白色，否则为红色）
 */
public class ToDayTextDecorator implements DayViewDecorator {

    private CalendarDay today;
    private boolean isSelected;

    public ToDayTextDecorator() {
        // Today is fixed when the decorator is built, so it does not move if the date changes
        // while this instance lives.
        today = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today != null && day.equals(today);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The flag stays false until setSelectedDay is called, so today starts out red. The two
        // branches differ only in text color.
        if (isSelected) {
            view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));
            view.addSpan(new RelativeSizeSpan(1.4f));
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")));
        } else {
            view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));
            view.addSpan(new RelativeSizeSpan(1.4f));
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#fb4747")));
        }
    }

    public void setSelectedDay(CalendarDay day) {
        // Passing null or any other day clears the flag, because today.equals(null) is false.
        this.isSelected = (today != null && today.equals(day));
    }
}
