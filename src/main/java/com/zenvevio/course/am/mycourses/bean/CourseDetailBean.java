/*
 * Holds the lesson-detail answer. The base response bean carries a DataBean whose fields have only
 * getters, and CourseDetailActivity.showDetail reads them to fill its views.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/lesson/coursedetail: one 1-on-1 lesson with its teacher.
 */
public class CourseDetailBean extends ZenveVioBaseResponseBean<CourseDetailBean.DataBean> {

    /**
     * Times in milliseconds; stateText e.g. "未开始", "已结束".
     */
    public static class DataBean {
        private String subject;
        private String type;
        private String keyPoint;
        /**
         * startTime and endTime go as a pair to TimeUtils.getTime; as primitives, they stay 0 if
         * they are never set.
         */
        private long startTime;
        private long endTime;
        private String stateText;
        private String teacherName;
        /**
         * Handed to Glide as the avatar source, with the activity's placeholder shown until it
         * loads.
         */
        private String teacherAvatar;
        private String teacherIntro;

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public String getKeyPoint() {
            return keyPoint;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getStateText() {
            return stateText;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }
    }
}
