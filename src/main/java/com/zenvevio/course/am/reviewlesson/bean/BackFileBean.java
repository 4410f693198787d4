package com.zenvevio.course.am.reviewlesson.bean;

import java.util.List;

/**
 * The replay files of a lesson (api/lesson/getPlayBackFile): their kind and URLs.
 */
public class BackFileBean {
    private int fileType;
    private List<String> fileUrl;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<String> getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }
}
