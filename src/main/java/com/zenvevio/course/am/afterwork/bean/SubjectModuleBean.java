/*
 * Holds one subject tile for the subject grid: an icon address and a subject name, which
 * DoTopicFragment passes on when a tile is clicked.
 */
package com.zenvevio.course.am.afterwork.bean;

public class SubjectModuleBean {

    //图标地址
    private String picUrl;
    //科目名称
    private String subject;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
