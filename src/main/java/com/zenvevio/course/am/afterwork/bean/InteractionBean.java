package com.zenvevio.course.am.afterwork.bean;

/**
 * One message over the homework pages' JS bridge, either way: the page's "hwInteraction" calls and the app's
 * "appToH5Action" calls ({"type":"move","index":3}). Which fields are set depends on the type.
 */
public class InteractionBean {
    private String type;
    /** Question to move to (app to page, type "move"). */
    private Integer index;
    /** Unanswered questions (commitResult). */
    private String count;
    /** Picture to show large (seeLargePic). */
    private String url;
    private String homeworkName;
    private String homeworkSubject;
    /** submitFinished: "true" when the server took the answers, and its message. */
    private String success;
    private String message;
    /** Wrong-question book sheet: number of questions and the one shown. */
    private int total;
    private int current;

    public InteractionBean() {
    }

    public InteractionBean(String type) {
        this.type = type;
    }

    public InteractionBean(String type, int index) {
        this.type = type;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        this.homeworkSubject = homeworkSubject;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
