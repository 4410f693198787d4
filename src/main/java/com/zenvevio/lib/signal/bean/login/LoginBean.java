/*
 * Wraps a login result: a code string, a message text and a DataBean that holds the signed-in
 * user's profile and session values. Every member is a plain getter and setter pair with no
 * checks. When data was never set, getData returns null, so callers must test it before reading
 * any user field.
 */
package com.zenvevio.lib.signal.bean.login;

/**
 * 登录应答，data 为登录用户信息
 */
public class LoginBean {
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * isFirstLogin is false when never set. Its accessors are isFirstLogin and setFirstLogin,
         * so bean tools that derive property names from the methods see a property called
         * firstLogin, while the field itself is named isFirstLogin.
         */
        private boolean isFirstLogin;
        private String headImage;
        private String mobile;
        private String realName;
        private String userid;
        private String sessionid;
        private String accessToken;
        /**
         * grade is held as text, not a number, so no range is enforced on it.
         */
        private String grade;
        /**
         * stuId is a separate string beside userid, and nothing here ties the two together.
         */
        private String stuId;

        public boolean isFirstLogin() {
            return isFirstLogin;
        }

        public void setFirstLogin(boolean isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSessionid() {
            return sessionid;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }
    }
}
