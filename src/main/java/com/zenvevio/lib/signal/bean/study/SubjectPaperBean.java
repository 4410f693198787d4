/*
 * Carries a student's papers for one subject. The outer bean holds the status code, the message
 * and a list of DataBean rows, one per paper. Only DataBean implements Serializable, so a single
 * row can go through Java serialization but the outer bean cannot. Times are stored as long
 * values, while marks and rankings are stored as strings.
 */
package com.zenvevio.lib.signal.bean.study;

import java.io.Serializable;
import java.util.List;

/**
 * api/paper/getSubjectPapers 的应答：学生某科目的试卷列表
 */
public class SubjectPaperBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM computes one from the class
     * shape; adding or removing a field changes it, and rows serialized before that change can
     * then no longer be read back.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String stuPaperUrls;
        private String stuSubject;
        /**
         * Primitive long, so it reads 0 when never set; 0 is what an absent exam time looks like.
         */
        private long examTime;
        private String txtVersion;
        private String txtBook;
        private String paperStatus;
        private String stuGrade;
        /**
         * Also a primitive long that defaults to 0 until set.
         */
        private long updatedAt;
        private String examType;
        /**
         * Marks and rankings are strings, so they must be parsed before any arithmetic or
         * ordering; string comparison would place "10" before "9".
         */
        private String fullMark;
        private String classRanking;
        private String schoolRanking;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStuPaperUrls() {
            return stuPaperUrls;
        }

        public void setStuPaperUrls(String stuPaperUrls) {
            this.stuPaperUrls = stuPaperUrls;
        }

        public String getStuSubject() {
            return stuSubject;
        }

        public void setStuSubject(String stuSubject) {
            this.stuSubject = stuSubject;
        }

        public long getExamTime() {
            return examTime;
        }

        public void setExamTime(long examTime) {
            this.examTime = examTime;
        }

        public String getTxtVersion() {
            return txtVersion;
        }

        public void setTxtVersion(String txtVersion) {
            this.txtVersion = txtVersion;
        }

        public String getTxtBook() {
            return txtBook;
        }

        public void setTxtBook(String txtBook) {
            this.txtBook = txtBook;
        }

        public String getPaperStatus() {
            return paperStatus;
        }

        public void setPaperStatus(String paperStatus) {
            this.paperStatus = paperStatus;
        }

        public String getStuGrade() {
            return stuGrade;
        }

        public void setStuGrade(String stuGrade) {
            this.stuGrade = stuGrade;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getFullMark() {
            return fullMark;
        }

        public void setFullMark(String fullMark) {
            this.fullMark = fullMark;
        }

        public String getClassRanking() {
            return classRanking;
        }

        public void setClassRanking(String classRanking) {
            this.classRanking = classRanking;
        }

        public String getSchoolRanking() {
            return schoolRanking;
        }

        public void setSchoolRanking(String schoolRanking) {
            this.schoolRanking = schoolRanking;
        }
    }
}
