package com.zenvevio.course.am.studyrecord.bean;

/**
 * Answer of api/learning-ability-diagnosis/save: code "1" when the answers were saved, otherwise the
 * server's message.
 */
public class LearnAbilityResultBean {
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
