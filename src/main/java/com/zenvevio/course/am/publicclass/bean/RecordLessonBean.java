/*
 * Request body passed to NetworkWrapperAppLib.recordPlayLesson, extending BaseRequestBean with a
 * cid, one last entry and a list of progress entries. Both the last and progress slots use the
 * nested LastBean type, which pairs a lessonId with a view value and a duration.
 */
package com.zenvevio.course.am.publicclass.bean;

import com.zenvevio.course.am.apiservices.BaseRequestBean;

import java.util.ArrayList;

public class RecordLessonBean extends BaseRequestBean {

    private String cid;
    private LastBean last;
    /**
     * The progress list holds the same LastBean type as last. It stays null until set.
     */
    private ArrayList<LastBean> progress;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public LastBean getLast() {
        return last;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public ArrayList<LastBean> getProgress() {
        return progress;
    }

    public void setProgress(ArrayList<LastBean> progress) {
        this.progress = progress;
    }

    public static class LastBean {

        private String lessonId;
        /**
         * view starts at 1, so a new LastBean carries 1 unless setView changes it.
         */
        private int view =1;
        /**
         * duration defaults to 0 until set.
         */
        private long duration;

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
