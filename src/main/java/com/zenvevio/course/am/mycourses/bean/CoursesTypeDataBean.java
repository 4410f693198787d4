package com.zenvevio.course.am.mycourses.bean;

import java.util.ArrayList;

/**
 * Data of api/lesson/unstartlessons: one page (pageNo of pageCount) of the student's 1-on-1
 * lessons not yet ended, and whether tablets get the pad-app prompt before entering a class.
 */
public class CoursesTypeDataBean {
    private int pageNo;
    private int pageCount;
    private boolean showPadFrm;
    private ArrayList<DataEntity> unStartList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isShowPadFrm() {
        return showPadFrm;
    }

    public ArrayList<DataEntity> getUnStartList() {
        return unStartList;
    }

    /**
     * One lesson; type is e.g. "正式课", "测评课" or "调试课", lastMin its length in minutes, times
     * in milliseconds.
     */
    public static class DataEntity {
        private String lessonId;
        private String lessonUID;
        private String subject;
        private String type;
        private long startTime;
        private long endTime;
        private int lastMin;
        public String teacherName;
        private String teacherAvatar;
        private boolean hasTencentChannel;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonUID() {
            return lessonUID;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getLastMin() {
            return lastMin;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public boolean isHasTencentChannel() {
            return hasTencentChannel;
        }
    }
}
