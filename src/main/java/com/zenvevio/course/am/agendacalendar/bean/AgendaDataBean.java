package com.zenvevio.course.am.agendacalendar.bean;

import java.util.List;

/**
 * One day of api/lesson/monthlessons: its date ("yyyy-MM-dd") and the 1-on-1 lessons on it.
 */
public class AgendaDataBean {
    private String date;
    private List<LessonsEntity> lessons;

    public String getDate() {
        return date;
    }

    public List<LessonsEntity> getLessons() {
        return lessons;
    }

    /**
     * One lesson; times in milliseconds, type e.g. "正式课" ("调试" lessons open no detail).
     */
    public static class LessonsEntity {
        private String lessonId;
        private String subject;
        private String type;
        private long startTime;
        private long endTime;
        private String teacherName;
        private String teacherAvatar;

        public String getLessonId() {
            return lessonId;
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

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }
    }
}
