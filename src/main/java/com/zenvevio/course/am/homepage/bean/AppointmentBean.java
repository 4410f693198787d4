package com.zenvevio.course.am.homepage.bean;

/**
 * Data of api/user/register-student (free audition booking): the booked mobile and whether a new
 * account was made for it (its password is then "hello" + the mobile's last four digits).
 */
public class AppointmentBean {
    private boolean isNew;
    private String mobile;

    public boolean isIsNew() {
        return isNew;
    }

    public String getMobile() {
        return mobile;
    }
}
