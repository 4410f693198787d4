package com.zenvevio.course.am.reviewlesson.bean;

/**
 * An entry of a filter drop-down (ReviewPopWindow): its name and whether it is the one picked.
 */
public class SubjectBean {
    private String subjectName;
    private boolean categoryCheck;

    public SubjectBean() {
    }

    public SubjectBean(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isCategoryCheck() {
        return categoryCheck;
    }

    public void setCategoryCheck(boolean categoryCheck) {
        this.categoryCheck = categoryCheck;
    }
}
