package com.zenvevio.course.am.register.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of api/user/register: the password made for the new user (the app logs in with it), the
 * appointment id for api/user/finishAppoint and the subjects to choose from.
 */
public class RegisterCodeBean implements Serializable {
    private String password;
    private String appointId;
    private ArrayList<String> subject;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public ArrayList<String> getSubject() {
        return subject;
    }

    public void setSubject(ArrayList<String> subject) {
        this.subject = subject;
    }
}
