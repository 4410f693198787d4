/*
 * Holds two answers of the public-class home in one type. listTypes and pairs come from the home
 * answer; selectedGrade and pageCommodities come from a tab's list answer, so a reader must know
 * which call filled the bean. PairsBean gives the subjects under each grade for the filter,
 * CommoditiesBean is one page of classes with the total page count, and DataBean is one class card
 * with its live time span and teacher.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;

/**
 * Answer of the public-class home (getTypeAndGrade: tab titles and the grade/subject filter) and
 * of one tab's list (getCommodities: the selected grade and one page of classes).
 */
public class PublicClassBean {

    /** 开课时间分类, one list tab each */
    private ArrayList<String> listTypes;
    /** 年级及其科目 */
    private ArrayList<PairsBean> pairs;
    /**
     * The grade this page of classes is for, as a plain string in the same form as
     * PairsBean.grade.
     */
    private String selectedGrade;
    private CommoditiesBean pageCommodities;

    public ArrayList<String> getListTypes() {
        return listTypes;
    }

    public void setListTypes(ArrayList<String> listTypes) {
        this.listTypes = listTypes;
    }

    public ArrayList<PairsBean> getPairs() {
        return pairs;
    }

    public void setPairs(ArrayList<PairsBean> pairs) {
        this.pairs = pairs;
    }

    public String getSelectedGrade() {
        return selectedGrade;
    }

    public void setSelectedGrade(String selectedGrade) {
        this.selectedGrade = selectedGrade;
    }

    public CommoditiesBean getPageCommodities() {
        return pageCommodities;
    }

    public void setPageCommodities(CommoditiesBean pageCommodities) {
        this.pageCommodities = pageCommodities;
    }

    /**
     * One grade and its subjects, e.g. grade "Grade 3" with subs ["Math", "English"] gives two
     * subject choices under that grade.
     */
    public static class PairsBean {
        private String grade;
        private ArrayList<String> subs;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public ArrayList<String> getSubs() {
            return subs;
        }

        public void setSubs(ArrayList<String> subs) {
            this.subs = subs;
        }
    }

    /**
     * pageCount is the total number of pages, not the size of data; data holds only the current
     * page.
     */
    public static class CommoditiesBean {
        private int pageCount;
        private ArrayList<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public ArrayList<DataBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataBean> data) {
            this.data = data;
        }
    }

    /**
     * One class in a list. liveBeginTime and liveEndTime bound its live period as longs, and
     * courseCycle is label text, not a number.
     */
    public static class DataBean {
        private String id;
        private String commodityName;
        /** 标签，如开课时间分类 */
        private String courseCycle;
        private long liveBeginTime;
        private long liveEndTime;
        private String teacherName;
        private String pics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCourseCycle() {
            return courseCycle;
        }

        public void setCourseCycle(String courseCycle) {
            this.courseCycle = courseCycle;
        }

        public long getLiveBeginTime() {
            return liveBeginTime;
        }

        public void setLiveBeginTime(long liveBeginTime) {
            this.liveBeginTime = liveBeginTime;
        }

        public long getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(long liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
