/*
 * Holds one page of a homework listing: the paging numbers, a list of subject strings,
 * year-to-month groupings and the homework entries, each kept as a plain mutable bean. There is no
 * logic beyond getters and setters. Every getter returns the stored field reference and every
 * setter replaces it, so the lists handed out are shared rather than copied. A field that is never
 * set stays null, 0 or false.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

public class HomeWorkBean {

    /**
     * Page values are stored as given, and nothing here relates pageNo to pageCount.
     */
    private int pageNo;
    private int pageCount;
    private ArrayList<String> subjectList;
    /**
     * timeList and dataList hold this class's nested types; a list that was never set is returned
     * as null.
     */
    private ArrayList<TimeListBean> timeList;
    private ArrayList<DataListBean> dataList;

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

    public ArrayList<String> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(ArrayList<String> subjectList) {
        this.subjectList = subjectList;
    }

    public ArrayList<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public ArrayList<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One year string paired with the month strings listed under it; both are kept as text, so any
     * ordering or numeric use has to happen where they are read.
     */
    public static class TimeListBean {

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

    /**
     * One homework entry in the listing: text fields for display, counts of questions and answered
     * questions, several long time values, a score, flags and the homework id.
     */
    public static class DataListBean {

        private String name;
        private String subject;
        /**
         * subjColor is a String, stored exactly as received without any parsing here.
         */
        private String subjColor;
        private String teaName;
        private String teaTotalComment;
        private int teaUserId;
        private String typeName;
        /**
         * questionAmount and answeredAmount are set separately, so any progress figure has to be
         * worked out from both values by the code that reads them.
         */
        private int questionAmount;
        private int answeredAmount;
        /**
         * The five time fields are longs with no unit fixed here; they are set and read as raw
         * numbers.
         */
        private long costTime;
        private long correctTime;
        private long expiryDate;
        private long createdTime;
        private long submitTime;
        private int score;
        /**
         * The accessors for isCorrect and isExpire are named isIsCorrect/setIsCorrect and
         * isIsExpire/setIsExpire, which keeps the field's is prefix in the property name.
         */
        private boolean isCorrect;
        private int typeVal;
        /**
         * stateText is free text stored as given, and nothing ties its wording to isCorrect or
         * isExpire.
         */
        private String stateText;
        private boolean stuViewFlag;
        private boolean isExpire;
        /**
         * Kept as a String here, while DetailBean stores homeworkId as an int, so passing an id
         * between the two needs a conversion.
         */
        private String homeworkId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjColor() {
            return subjColor;
        }

        public void setSubjColor(String subjColor) {
            this.subjColor = subjColor;
        }

        public String getTeaName() {
            return teaName;
        }

        public void setTeaName(String teaName) {
            this.teaName = teaName;
        }

        public String getTeaTotalComment() {
            return teaTotalComment;
        }

        public void setTeaTotalComment(String teaTotalComment) {
            this.teaTotalComment = teaTotalComment;
        }

        public int getTeaUserId() {
            return teaUserId;
        }

        public void setTeaUserId(int teaUserId) {
            this.teaUserId = teaUserId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

        public void setQuestionAmount(int questionAmount) {
            this.questionAmount = questionAmount;
        }

        public int getAnsweredAmount() {
            return answeredAmount;
        }

        public void setAnsweredAmount(int answeredAmount) {
            this.answeredAmount = answeredAmount;
        }

        public long getCostTime() {
            return costTime;
        }

        public void setCostTime(long costTime) {
            this.costTime = costTime;
        }

        public long getCorrectTime() {
            return correctTime;
        }

        public void setCorrectTime(long correctTime) {
            this.correctTime = correctTime;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(boolean isCorrect) {
            this.isCorrect = isCorrect;
        }

        public int getTypeVal() {
            return typeVal;
        }

        public void setTypeVal(int typeVal) {
            this.typeVal = typeVal;
        }

        public String getStateText() {
            return stateText;
        }

        public void setStateText(String stateText) {
            this.stateText = stateText;
        }

        public boolean isStuViewFlag() {
            return stuViewFlag;
        }

        public void setStuViewFlag(boolean stuViewFlag) {
            this.stuViewFlag = stuViewFlag;
        }

        public boolean isIsExpire() {
            return isExpire;
        }

        public void setIsExpire(boolean isExpire) {
            this.isExpire = isExpire;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }
    }
}
