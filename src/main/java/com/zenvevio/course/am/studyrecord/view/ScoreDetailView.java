/*
 * Callbacks for a screen that toggles progress, receives a ScoreDetailBean when loaded and shows
 * text messages.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

/**
 * One exam paper's analysis.
 */
public interface ScoreDetailView {
    void showProgress();

    void hiddenProgress();

    void loadScoreDetailSuccess(ScoreDetailBean bean);

    void showMsg(String msg);
}
