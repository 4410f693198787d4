package com.zenvevio.course.am.download.bean;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

import java.util.ArrayList;

/**
 * A page of the ended-lesson list (replay list and batch download): the lessons, the page count,
 * the total, and the filters the list offers (its subjects and the years with their months).
 */
public class BatchDownloadBean {
    private int pageCount;
    private int total;
    private ArrayList<String> subjects;
    private ArrayList<YearMonthBean> timeList;
    private ArrayList<LessonInfoBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<String> subjects) {
        this.subjects = subjects;
    }

    public ArrayList<YearMonthBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<YearMonthBean> timeList) {
        this.timeList = timeList;
    }

    public ArrayList<LessonInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<LessonInfoBean> list) {
        this.list = list;
    }

    /**
     * A year of the time filter and its months.
     */
    public static class YearMonthBean {
        private String year;
        private ArrayList<String> monthList;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public ArrayList<String> getMonthList() {
            return monthList;
        }

        public void setMonthList(ArrayList<String> monthList) {
            this.monthList = monthList;
        }
    }
}
