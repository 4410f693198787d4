/*
 * One page of the points history. It holds the page number, the total page count and the entries.
 * Each entry has a gain-or-spend type, the points as text, a description and a time.
 */
package com.zenvevio.course.am.usercenter.myintergral.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.ArrayList;

/**
 * Answer of api/student/scoringList: one page of the points history.
 */
public class GetScoreBean extends ZenveVioBaseResponseBean<GetScoreBean.DataBean> {

    public static class DataBean {
        private int pageCount;
        /**
         * The page this answer holds; with pageCount it shows whether a later page exists, e.g.
         * pageNo 2 of pageCount 3 leaves one more.
         */
        private int pageNo;
        private ArrayList<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /** "1.0" for points gained, anything else for points spent. */
            private String type;
            /**
             * The points are a string; whether they were gained or spent is given by type.
             */
            private String points;
            private String description;
            /**
             * The entry time is a long, unlike the string fields beside it.
             */
            private long inTime;

            public String getType() {
                return type;
            }

            public String getPoints() {
                return points;
            }

            public String getDescription() {
                return description;
            }

            public long getInTime() {
                return inTime;
            }
        }
    }
}
