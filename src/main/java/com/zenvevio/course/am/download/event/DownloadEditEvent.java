package com.zenvevio.course.am.download.event;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

/**
 * RxBus: a lesson was checked (select true) or unchecked in the offline centre's edit mode.
 */
public class DownloadEditEvent {
    private LessonInfoBean infoBean;
    private boolean select;

    public LessonInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(LessonInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
