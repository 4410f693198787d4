package com.zenvevio.course.am.download.bean;

/**
 * The teacher of a past lesson (LessonInfoBean.teacher).
 */
public class TeacherBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
