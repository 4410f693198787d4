package com.zenvevio.course.am.download.event;

/**
 * RxBus: how many lessons the downloading page now lists. notify true marks a progress update,
 * which keeps the offline centre's edit state; false resets it.
 */
public class DownloadingCountEvent {
    private final int count;
    private final boolean notify;

    public DownloadingCountEvent(int count) {
        this(count, false);
    }

    public DownloadingCountEvent(int count, boolean notify) {
        this.count = count;
        this.notify = notify;
    }

    public int getCount() {
        return count;
    }

    public boolean isNotify() {
        return notify;
    }
}
