/*
 * Mirrors the paper-detail response in three levels. The outer bean keeps the status code and
 * message. Its DataBean holds an error description and a list of knowledge points, and each
 * KnowlegePointsBean carries a chapter name and a display flag. The nested classes are static, so
 * each can be created without an instance of the enclosing class.
 */
package com.zenvevio.lib.signal.bean.study;

import java.util.List;

/**
 * api/paper/getPaperDetail 的应答：试卷的知识点和附加信息
 */
public class ScoreDetailBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String errorDesc;
        /**
         * Reference field that stays null until set, so code that iterates it should check for
         * null first.
         */
        private List<KnowlegePointsBean> knowlegePoints;

        public String getErrorDesc() {
            return errorDesc;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public List<KnowlegePointsBean> getKnowlegePoints() {
            return knowlegePoints;
        }

        public void setKnowlegePoints(List<KnowlegePointsBean> knowlegePoints) {
            this.knowlegePoints = knowlegePoints;
        }

        public static class KnowlegePointsBean {
            private String chapterName;
            /**
             * Primitive boolean, so it reads false when never set.
             */
            private boolean showtitle;

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            /**
             * The accessor is isShowtitle rather than getShowtitle, the usual bean form for a
             * primitive boolean property.
             */
            public boolean isShowtitle() {
                return showtitle;
            }

            public void setShowtitle(boolean showtitle) {
                this.showtitle = showtitle;
            }
        }
    }
}
