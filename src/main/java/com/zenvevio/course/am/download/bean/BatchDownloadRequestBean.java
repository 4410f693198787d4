/*
 * Carries the paging, filter, keyword, type and lesson-id parameters of a batch download request,
 * with getters but no setters. Values are set on the nested Builder, and build passes the builder
 * to the private constructor, which copies each field into a new bean.
 */
package com.zenvevio.course.am.download.bean;

import com.zenvevio.course.am.apiservices.BaseRequestBean;

import java.util.List;

/**
 * 批量下载请求参数
 */

public class BatchDownloadRequestBean extends BaseRequestBean {
    /**
     * Page number and size used for paging; neither is range-checked here.
     */
    private int pageNo;
    private int pageSize;
    private String subject;
    private String year;
    private String month;
    private List<Integer> lessonIdList;
    private String keyPoint;
    private int type;




    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSubject() {
        return subject;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<Integer> getLessonIdList() {
        return lessonIdList;
    }

    public int getType() {
        return type;
    }

    /**
     * Copies the builder's current values. The id list is the same List reference, so later
     * changes the caller makes to it show through this bean.
     */
    private BatchDownloadRequestBean(Builder builder) {
        pageNo = builder.pageNo;
        pageSize = builder.pageSize;
        subject = builder.subject;
        year = builder.year;
        month = builder.month;
        lessonIdList = builder.lessonIdList;
        keyPoint = builder.keyPoint;
        type = builder.type;
    }

    public String getKeyPoint() {
        return keyPoint;
    }

    /**
     * Each setter returns the builder for chaining. Any field left unset keeps Java's default: 0
     * for the ints and null for the strings and the list.
     */
    public static class Builder {
        private int pageNo;
        private int pageSize;
        private String subject;
        private String year;
        private String month;
        private List<Integer> lessonIdList;
        private String keyPoint;
        private int type;


        public Builder setPageNo(int val) {
            pageNo = val;
            return this;
        }

        public Builder setPageSize(int val) {
            pageSize = val;
            return this;
        }

        public Builder setSubject(String val) {
            subject = val;
            return this;
        }

        public Builder setYear(String val) {
            year = val;
            return this;
        }

        public Builder setMonth(String val) {
            month = val;
            return this;
        }

        public Builder setLessonIdList(List<Integer> val) {
            lessonIdList = val;
            return this;
        }

        public Builder setType(int val) {
            type = val;
            return this;
        }

        public Builder setKeyPoint(String val) {
            keyPoint = val;
            return this;
        }

        /**
         * Can be called repeatedly; each call makes a new bean from the values set so far.
         */
        public BatchDownloadRequestBean build() {
            return new BatchDownloadRequestBean(this);
        }
    }
}
