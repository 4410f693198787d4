package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

/**
 * Learning-ability test screens: the questions (or the last result) and failure messages.
 */
public interface LearningAbilityTestView {
    void showProgress();

    void hiddenProgress();

    void loadDiagnosisInitSuccess(LearningAbilityTestBean bean);

    void loadinitdiagnosemsg(String msg);
}
