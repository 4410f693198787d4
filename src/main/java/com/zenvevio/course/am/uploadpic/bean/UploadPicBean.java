package com.zenvevio.course.am.uploadpic.bean;

/**
 * Answer of api/lesson/upload (a picture sent to the teacher in class): code 1 is success; data
 * names the stored picture and the one-page courseware made of it.
 */
public class UploadPicBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
        private String url;
        private String slideHash;
        private String fileName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSlideHash() {
            return slideHash;
        }

        public void setSlideHash(String slideHash) {
            this.slideHash = slideHash;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
