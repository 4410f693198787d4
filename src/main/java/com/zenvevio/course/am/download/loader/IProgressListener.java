package com.zenvevio.course.am.download.loader;

import com.zenvevio.course.am.db.bean.LessonInfoBean;

/**
 * Told by DownLoadPresenter of every change of a lesson's download (state, progress, speed).
 */
public interface IProgressListener {
    void notifyChange(LessonInfoBean bean);
}
