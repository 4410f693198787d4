package com.zenvevio.course.am.usercenter.mytask.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.ArrayList;

/**
 * Answer of api/student/myTaskInfo for a month: today's sign-in state and the days signed.
 */
public class TaskBean extends ZenveVioBaseResponseBean<TaskBean.DataBean> {

    public static class DataBean {
        private ChecktimeInfoBean checktimeInfo;
        private ArrayList<MonthChecktimeBean> monthChecktime;

        public ChecktimeInfoBean getChecktimeInfo() {
            return checktimeInfo;
        }

        public ArrayList<MonthChecktimeBean> getMonthChecktime() {
            return monthChecktime;
        }

        public static class ChecktimeInfoBean {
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

        /** A day signed, "yyyy-MM-dd". */
        public static class MonthChecktimeBean {
            private String date;

            public String getDate() {
                return date;
            }
        }
    }
}
