package com.zenvevio.course.am.usercenter.bean;

/**
 * data of api/content/info. AboutZenvevioActivity reads the field directly.
 */
public class AboutZMLPhoneDataBean {
    public String servicePhone;
}
