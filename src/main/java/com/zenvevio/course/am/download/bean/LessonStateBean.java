/*
 * Plain holder pairing a lesson uid with an id, a file type code and a client state string, each
 * read and written through an unchecked getter and setter.
 */
package com.zenvevio.course.am.download.bean;

public class LessonStateBean {

    private int id;
    private String lessonUid;
    private int fileType;
    private String clientState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

}
