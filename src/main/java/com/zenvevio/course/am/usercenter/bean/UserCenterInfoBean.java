package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.ArrayList;

/**
 * Answer of api/student/info: the profile shown and edited on UserInfoActivity.
 */
public class UserCenterInfoBean extends ZenveVioBaseResponseBean<UserCenterInfoBean.DataBean> {

    public static class DataBean {
        private String avatar;
        private String firstName;
        private String email;
        private String stuGender;
        private String stuGrade;
        private String stuProv;
        private String stuCity;
        private String stuArea;
        /** 1 when the student has paid for lessons; the grade can't be changed then. */
        private Integer hasPaidRecord;
        /** The grades the student may choose from. */
        private ArrayList<String> gradeValues;

        public String getAvatar() {
            return avatar;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmail() {
            return email;
        }

        public String getStuGender() {
            return stuGender;
        }

        public String getStuGrade() {
            return stuGrade;
        }

        public String getStuProv() {
            return stuProv;
        }

        public String getStuCity() {
            return stuCity;
        }

        public String getStuArea() {
            return stuArea;
        }

        public Integer getHasPaidRecord() {
            return hasPaidRecord;
        }

        public ArrayList<String> getGradeValues() {
            return gradeValues;
        }
    }
}
