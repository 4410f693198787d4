package com.zenvevio.course.am.usercenter.mytask.bean;

/**
 * data of api/student/signOn: whether today is signed, the points it gave, tomorrow's points and
 * the number of days signed in a row.
 */
public class SignBean {
    private boolean signStatus;
    private String todayScore;
    private String tomorrowScore;
    private String checkDays;

    public boolean isSignStatus() {
        return signStatus;
    }

    public String getTodayScore() {
        return todayScore;
    }

    public String getTomorrowScore() {
        return tomorrowScore;
    }

    public String getCheckDays() {
        return checkDays;
    }
}
