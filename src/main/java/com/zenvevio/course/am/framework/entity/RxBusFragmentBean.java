package com.zenvevio.course.am.framework.entity;

/**
 * RxBus event to fragments; tag names the page that sends it (e.g. "msg": the message page was
 * left, so the message list reloads).
 */
public class RxBusFragmentBean {
    public String tag;

    public RxBusFragmentBean(String tag) {
        this.tag = tag;
    }
}
