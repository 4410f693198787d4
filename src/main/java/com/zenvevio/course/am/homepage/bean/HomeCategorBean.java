package com.zenvevio.course.am.homepage.bean;

/**
 * RxBus event asking FrameActivity to open a route (routeTable): className is a
 * "cyvozo://…" route or a web address, keyName the preference key it was looked up by.
 */
public class HomeCategorBean {
    private String className;
    private String keyName;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
