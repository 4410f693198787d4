/*
 * One filter set of six Strings, all given at once by the constructor. It is Serializable with a
 * fixed serialVersionUID, so it can be stored in a Bundle and read back.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.io.Serializable;

/**
 * Which homework wrong questions the wrong-question book page shows. The page asks for it ("params") and gets
 * it as JSON; empty fields do not filter.
 */
public class WrongRequestBean implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable across compatible field changes; changing it
     * makes copies written before the change fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String subject;
    private String knowledge;
    private String knowledgeId;
    private String year;
    private String month;
    /** Question types, comma separated. */
    private String quesTypeList;

    /**
     * All six parameters are Strings, so swapping two of them, say year and month, still compiles
     * but filters on the wrong values.
     */
    public WrongRequestBean(String subject, String knowledge, String knowledgeId, String year, String month, String quesTypeList) {
        this.subject = subject;
        this.knowledge = knowledge;
        this.knowledgeId = knowledgeId;
        this.year = year;
        this.month = month;
        this.quesTypeList = quesTypeList;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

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

    public String getQuesTypeList() {
        return quesTypeList;
    }

    public void setQuesTypeList(String quesTypeList) {
        this.quesTypeList = quesTypeList;
    }
}
