package com.zenvevio.course.am.download.event;

/**
 * RxBus: how many entries the downloaded page now shows (0 hides the editor). Not a notify: the
 * offline centre resets its edit state.
 */
public class DownloadedCountEvent {
    private final int count;
    private final boolean notify;

    public DownloadedCountEvent(int count) {
        this.count = count;
        this.notify = false;
    }

    public int getCount() {
        return count;
    }

    public boolean isNotify() {
        return notify;
    }
}
