/*
 * One type receives both wrong-book responses, so whatever a response omits keeps its Java
 * default: 0 for counts and pages, and null for lists. Getters return the stored lists rather than
 * copies, and nothing is derived from them. KnowlegeListBean is also PracticeWrongBean's row type,
 * so a field added there changes the rows of both books.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * Homework wrong-question book. api/homework/wrongIndex fills the totals, filter options and subjects;
 * api/homework/findKnowledgeList fills one page of a subject's knowledge points.
 */
public class WrongBean {
    /**
     * Kept as received; nothing here keeps it equal to the sum of SubjectsBean.count across
     * subjects.
     */
    private int allSubjectWrongCount;
    private ArrayList<TimeListBean> timeList;
    /**
     * Held as a list here, while WrongRequestBean carries question types as one comma separated
     * string, so converting between them turns [A, B] into "A,B".
     */
    private ArrayList<String> quesTypeList;
    private ArrayList<SubjectsBean> subjects;
    /**
     * These describe knowlegeList only; a response without them leaves 0 and 0, so a pageNo <
     * pageCount check ends paging.
     */
    private int pageNo;
    private int pageCount;
    private ArrayList<KnowlegeListBean> knowlegeList;

    public int getAllSubjectWrongCount() {
        return allSubjectWrongCount;
    }

    public void setAllSubjectWrongCount(int allSubjectWrongCount) {
        this.allSubjectWrongCount = allSubjectWrongCount;
    }

    public ArrayList<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public ArrayList<String> getQuesTypeList() {
        return quesTypeList;
    }

    public void setQuesTypeList(ArrayList<String> quesTypeList) {
        this.quesTypeList = quesTypeList;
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

    public ArrayList<KnowlegeListBean> getKnowlegeList() {
        return knowlegeList;
    }

    public void setKnowlegeList(ArrayList<KnowlegeListBean> knowlegeList) {
        this.knowlegeList = knowlegeList;
    }

    /**
     * A month that has wrong questions, e.g. year "2024", month "5", timeText "2024年5月".
     */
    public static class TimeListBean {
        /**
         * All three stay Strings: year and month match WrongRequestBean's fields, so a chosen
         * month passes into a request unchanged, and timeText is only the label.
         */
        private String year;
        private String month;
        private String timeText;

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

        public String getTimeText() {
            return timeText;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }
    }

    /**
     * A subject tab: subject is sent back in requests, subjectText is the tab's title (e.g. "数学(3)").
     */
    public static class SubjectsBean {
        private String subject;
        private String subjectText;
        /**
         * An int, so a missing count reads 0 rather than null.
         */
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

    /**
     * A knowledge point with its number of wrong questions; the first row of a subject is "all" (no knowledgeId).
     */
    public static class KnowlegeListBean {
        private String knowledge;
        /**
         * Empty on the "all" row; because WrongRequestBean ignores empty fields, copying that
         * row's id asks for the whole subject.
         */
        private String knowledgeId;
        private String type;
        private int count;

        public String getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
