/*
 * Holds one answer page of the learner's public classes and the grade/subject pairs for its
 * filter, paged by a cursor instead of a page number. The list items use
 * CommoditiespageBean.DataBean, which has the card fields of PublicClassBean.DataBean without
 * courseCycle. CommoditiespageBean itself has no fields and only serves as the outer class of
 * DataBean. BannersBean stands apart from the other fields: no field here holds it.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;

/**
 * Answer of "my public classes" (getMyCommodities): one page of classes, the cursor of the next
 * page (lastId, 0 when there is none) and the grade/subject pairs for the subject filter.
 * BannersBean is a banner of the public-class home (PublicBannerAdapter).
 */
public class PublicLessonBean {

    /**
     * Cursor for the next request, handed back to get the page after this one. 0 ends the paging,
     * so an empty list with 0 is a complete, empty result.
     */
    private int lastId;
    /**
     * Null if the answer has none; list entries are only this page's classes.
     */
    private ArrayList<CommoditiespageBean.DataBean> list;
    /**
     * The pairs sit one level down here, in gradesubs.pairs, unlike PublicClassBean where pairs is
     * a direct field. The two PairsBean types are distinct classes with the same fields.
     */
    private GradesubsBean gradesubs;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public ArrayList<CommoditiespageBean.DataBean> getList() {
        return list;
    }

    public void setList(ArrayList<CommoditiespageBean.DataBean> list) {
        this.list = list;
    }

    public GradesubsBean getGradesubs() {
        return gradesubs;
    }

    public void setGradesubs(GradesubsBean gradesubs) {
        this.gradesubs = gradesubs;
    }

    public static class CommoditiespageBean {

        public static class DataBean {
            private String id;
            private String commodityName;
            private long liveBeginTime;
            private long liveEndTime;
            private String teacherName;
            private String pics;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public long getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(long liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(long liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }
        }
    }

    /**
     * A wrapper around the pairs list only; a null gradesubs and a null pairs both leave no filter
     * data.
     */
    public static class GradesubsBean {
        private ArrayList<PairsBean> pairs;

        public ArrayList<PairsBean> getPairs() {
            return pairs;
        }

        public void setPairs(ArrayList<PairsBean> pairs) {
            this.pairs = pairs;
        }

        public static class PairsBean {
            private String grade;
            private ArrayList<String> subs;

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public ArrayList<String> getSubs() {
                return subs;
            }

            public void setSubs(ArrayList<String> subs) {
                this.subs = subs;
            }
        }
    }

    /**
     * One banner: picUrl is the image, linkUrl where it leads and label its text.
     */
    public static class BannersBean {
        private String picUrl;
        private String linkUrl;
        private String label;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
