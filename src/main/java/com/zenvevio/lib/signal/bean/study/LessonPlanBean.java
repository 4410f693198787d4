/*
 * Plain getter and setter holder for the status code and message of the latest course-plan
 * response; it declares no data field.
 */
package com.zenvevio.lib.signal.bean.study;

/**
 * api/coursePlan/getLatestCoursePlan 的应答
 */
public class LessonPlanBean {
    private String code;
    private String message;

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
}
