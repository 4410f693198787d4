package com.zenvevio.course.am.homepage.bean;

/**
 * RxBus event asking FrameActivity to switch tab; tab 1 means the 1-on-1 courses tab.
 */
public class TableBean {
    private int tab;

    public TableBean(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
