/*
 * Holds the parsed start-up picture response as plain fields with getters and setters. The outer
 * object has the status code and message, and the nested DataBean has the picture address, its
 * display time and the tap target. Nothing here checks or converts a value.
 */
package com.zenvevio.course.am.framework.bean;

/**
 * The start-up picture (api/index/startUpShow): code "1" is success; data holds the picture, how
 * many seconds it shows and the page a tap on it opens.
 */
public class WelPicShowBean {
    private String code;
    private String message;
    /**
     * Null until setData is called or the response fills it, so check for null before reading the
     * picture.
     */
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
        private String pictureUrl;
        /**
         * An int, so a missing value reads as 0 seconds.
         */
        private int countdownTime;
        private String pictureJumpUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public int getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(int countdownTime) {
            this.countdownTime = countdownTime;
        }

        public String getPictureJumpUrl() {
            return pictureJumpUrl;
        }

        public void setPictureJumpUrl(String pictureJumpUrl) {
            this.pictureJumpUrl = pictureJumpUrl;
        }
    }
}
