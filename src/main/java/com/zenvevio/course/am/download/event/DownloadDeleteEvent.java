/*
 * Event carrying the lessons whose downloads were deleted. The setter keeps the given list
 * reference, and the getter returns it, or null if the setter was never called.
 */
package com.zenvevio.course.am.download.event;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

import java.util.List;

/**
 * RxBus: these lessons' downloads were deleted.
 */
public class DownloadDeleteEvent {
    private List<LessonInfoBean> infoBeans;

    public List<LessonInfoBean> getInfoBeans() {
        return infoBeans;
    }

    public void setInfoBeans(List<LessonInfoBean> infoBeans) {
        this.infoBeans = infoBeans;
    }
}
