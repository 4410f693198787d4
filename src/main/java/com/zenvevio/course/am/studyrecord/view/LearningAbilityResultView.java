/*
 * View contract for a learning-ability result screen: it shows and hides progress around loads,
 * and receives a saved diagnosis result, a save message and score data.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

public interface LearningAbilityResultView {
     void showProgress();

     void loadDiagnosissaveSuccess(LearnAbilityResultBean msgList);

     void loadDiagnosissaveMsg(String msg);

     void loadDiagnosisscoreSuccess(LearningAbilityTestBean scorelist);

     void hiddenProgress();


}
