/*
 * Keeps the scroll distance as a string, so it must be parsed before any arithmetic.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * !scroll-slide 参数 [滚动距离]
 */
public class ScrollSlideOptionsBean {
    private String scrollDistances;

    public String getScrollDistances() {
        return scrollDistances;
    }

    public void setScrollDistances(String scrollDistances) {
        this.scrollDistances = scrollDistances;
    }
}
