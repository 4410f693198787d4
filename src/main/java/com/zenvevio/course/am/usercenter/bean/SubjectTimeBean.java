package com.zenvevio.course.am.usercenter.bean;

/**
 * One row of api/student/hours: the remaining hours of one kind of lesson, in all and split into
 * bought ("general") and gift hours. Each part has its label and its value as text.
 */
public class SubjectTimeBean {
    private String allHoursTypeName;
    private String allHoursValue;
    private String generalHoursTypeName;
    private String generalHoursValue;
    private String giftHoursTypeName;
    private String giftHoursValue;

    public String getAllHoursTypeName() {
        return allHoursTypeName;
    }

    public String getAllHoursValue() {
        return allHoursValue;
    }

    public String getGeneralHoursTypeName() {
        return generalHoursTypeName;
    }

    public String getGeneralHoursValue() {
        return generalHoursValue;
    }

    public String getGiftHoursTypeName() {
        return giftHoursTypeName;
    }

    public String getGiftHoursValue() {
        return giftHoursValue;
    }
}
