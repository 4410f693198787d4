/*
 * One page of consumption records plus the total page count, read through getters only, with no
 * setters.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;

/**
 * data of api/content/tradeDetails: one page of the lesson hours used.
 */
public class ConsumeDetailDataBean {
    /**
     * Total number of pages, as opposed to the size of this page's list.
     */
    private int pageCount;
    private ArrayList<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /** Hours used, as shown, e.g. "-1课时". */
        private String cost;
        /**
         * The creation time is a long, unlike the text fields around it.
         */
        private long createdAt;
        private String hourType;

        public String getTitle() {
            return title;
        }

        public String getCost() {
            return cost;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getHourType() {
            return hourType;
        }
    }
}
