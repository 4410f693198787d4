/*
 * Plain holder for one page of summary data filled from JSON; it derives nothing. accuracyStr is
 * shown as the server sends it, while hasDoneNum reads 0 when absent.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * One page of a subject's practice summary (/api/doExercise/subjectIndex): questions done, accuracy and the
 * knowledge points.
 */
public class SubjectSummaryBean {
    private int pageNo;
    /**
     * Another page is due while pageNo < pageCount; when both are missing they read 0 and 0, which
     * ends paging.
     */
    private int pageCount;
    private int hasDoneNum;
    private String accuracyStr;
    private ArrayList<KnowledgeInfoBean> knowledgeList;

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

    public int getHasDoneNum() {
        return hasDoneNum;
    }

    public void setHasDoneNum(int hasDoneNum) {
        this.hasDoneNum = hasDoneNum;
    }

    public String getAccuracyStr() {
        return accuracyStr;
    }

    public void setAccuracyStr(String accuracyStr) {
        this.accuracyStr = accuracyStr;
    }

    public ArrayList<KnowledgeInfoBean> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(ArrayList<KnowledgeInfoBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
