package com.zenvevio.course.am.download.bean;

/**
 * A subject of the downloaded lessons: its key (as stored in LessonInfoBean.subject) and the text
 * shown on its tab.
 */
public class SubjectTextBean {
    private String subject;
    private String subjectText;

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
}
