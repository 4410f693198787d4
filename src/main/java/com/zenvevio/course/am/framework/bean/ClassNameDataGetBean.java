/*
 * Plain bean for the route-table response: a result code, a message, and a map from link key to
 * DataBean. toString prints all three, showing each DataBean as its class name alone.
 */
package com.zenvevio.course.am.framework.bean;

import java.util.HashMap;

/**
 * The route table: for each link key of the app (e.g. "charge_lesson") the page to open
 * (e.g. "cyvozo://SetMealPackageActivity"). code 1 is success.
 */
public class ClassNameDataGetBean {
    private int code;
    private String message;
    private HashMap<String, DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, DataBean> getData() {
        return data;
    }

    public void setData(HashMap<String, DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClassNameDataGetBean{code=" + code + ", message='" + message + "', data=" + data + '}';
    }

    /**
     * Holds only the target page string for one link key.
     */
    public static class DataBean {
        private String className;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        @Override
        public String toString() {
            // Returning just className makes the map print as key=page pairs inside the outer
            // toString.
            return className;
        }
    }
}
