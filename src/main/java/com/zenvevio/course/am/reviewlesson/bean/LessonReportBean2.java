package com.zenvevio.course.am.reviewlesson.bean;

import java.util.List;

/**
 * A report section as the list shows it: a title with either one text or, for the knowledge
 * points, a list of tags.
 */
public class LessonReportBean2 {
    private String title;
    private String content;
    private List<String> points;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPoints() {
        return points;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }
}
