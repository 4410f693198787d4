package com.zenvevio.course.am.message.bean;

/**
 * RxBus event from MessageListActivity: count messages of the conversation at position were read.
 */
public class RxBusMessageBean {
    public int position;
    public int count;

    public RxBusMessageBean(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
