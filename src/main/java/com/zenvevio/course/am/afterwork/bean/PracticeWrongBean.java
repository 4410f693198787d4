/*
 * One type takes both wrong-book responses, so any field a response lacks keeps its Java default:
 * 0 for counts and paging, and null for every list, which callers must check. Nothing here is
 * computed. The getters hand back the stored lists themselves, so a caller that edits one edits
 * the bean.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * Practice wrong-question book. api/doExercise/wrongIndex fills the totals, filter options and subjects;
 * api/doExercise/findKnowledgeList fills one page of a subject's knowledge points (rows shaped like the
 * homework book's).
 */
public class PracticeWrongBean {
    /**
     * Stored as sent; nothing here keeps it equal to the sum of the subjects' counts.
     */
    private int allSubjectWrongCount;
    private ArrayList<TimePhaseMapBean> timePhaseMapList;
    private ArrayList<String> phaseStrList;
    private ArrayList<SubjectsBean> subjects;
    /**
     * Paging for knowlegeList: a caller loading more while pageNo < pageCount stops at once when
     * both are missing, since 0 < 0 is false.
     */
    private int pageNo;
    private int pageCount;
    /**
     * Field names double as JSON keys when mapping by name, so the spelling knowlegeList must
     * stay. The row type is shared with WrongBean, so a change to KnowlegeListBean affects both
     * books.
     */
    private ArrayList<WrongBean.KnowlegeListBean> knowlegeList;

    public int getAllSubjectWrongCount() {
        return allSubjectWrongCount;
    }

    public void setAllSubjectWrongCount(int allSubjectWrongCount) {
        this.allSubjectWrongCount = allSubjectWrongCount;
    }

    public ArrayList<TimePhaseMapBean> getTimePhaseMapList() {
        return timePhaseMapList;
    }

    public void setTimePhaseMapList(ArrayList<TimePhaseMapBean> timePhaseMapList) {
        this.timePhaseMapList = timePhaseMapList;
    }

    public ArrayList<String> getPhaseStrList() {
        return phaseStrList;
    }

    public void setPhaseStrList(ArrayList<String> phaseStrList) {
        this.phaseStrList = phaseStrList;
    }

    public ArrayList<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<WrongBean.KnowlegeListBean> getKnowlegeList() {
        return knowlegeList;
    }

    public void setKnowlegeList(ArrayList<WrongBean.KnowlegeListBean> knowlegeList) {
        this.knowlegeList = knowlegeList;
    }

    /**
     * A month with practice mistakes and the school phases practised in it.
     */
    public static class TimePhaseMapBean {
        /**
         * year and month are Strings, like WrongRequestBean's, so a chosen month can be copied
         * into a request unchanged.
         */
        private String year;
        private String month;
        private String text;
        private ArrayList<String> phaseNameList;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<String> getPhaseNameList() {
            return phaseNameList;
        }

        public void setPhaseNameList(ArrayList<String> phaseNameList) {
            this.phaseNameList = phaseNameList;
        }
    }

    /**
     * Same fields as WrongBean.SubjectsBean but a separate class, so a list of one cannot be
     * passed where a list of the other is expected.
     */
    public static class SubjectsBean {
        private String subject;
        private String subjectText;
        private int count;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjectText() {
            return subjectText;
        }

        public void setSubjectText(String subjectText) {
            this.subjectText = subjectText;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
