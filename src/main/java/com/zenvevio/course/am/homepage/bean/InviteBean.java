package com.zenvevio.course.am.homepage.bean;

import java.util.ArrayList;

/**
 * Data of api/index/inviteFrm, shown by FreeAuditionDialog: how many have booked, the user's
 * name, mobile and grade to prefill, and the grades with the subjects each offers.
 */
public class InviteBean {
    private int count;
    private String userName;
    private String mobile;
    private String grade;
    private ArrayList<GradeSubjectBean> grade_subject;

    public int getCount() {
        return count;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGrade() {
        return grade;
    }

    public ArrayList<GradeSubjectBean> getGrade_subject() {
        return grade_subject;
    }

    public static class GradeSubjectBean {
        private String grade;
        private ArrayList<String> subject;

        public String getGrade() {
            return grade;
        }

        public ArrayList<String> getSubject() {
            return subject;
        }
    }
}
