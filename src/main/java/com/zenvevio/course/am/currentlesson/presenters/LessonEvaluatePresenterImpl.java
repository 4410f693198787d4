/*
 * Asks the model whether the evaluation form may be shown for a lesson, and opens the evaluation
 * screen for that lesson when the answer is yes.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.app.Activity;

import com.zenvevio.course.am.currentlesson.model.LessonModel;
import com.zenvevio.course.am.currentlesson.model.LessonModelmp;
import com.zenvevio.course.am.currentlesson.model.OnEvaluateListener;
import com.zenvevio.course.am.react.view.ReactOperationActivity;

import java.util.HashMap;

public class LessonEvaluatePresenterImpl implements LessonEvaluatePresenter {

    private LessonModel mLessonModel;
    public LessonEvaluatePresenterImpl() {
        mLessonModel = new LessonModelmp();
    }

    @Override
    public void evaluateLesson(final Activity activity, final String lessonUid, String lessonType, boolean isStu) {
        // These three keys form the options sent through canShowFrm. A fresh map is built on each
        // call, so concurrent requests share nothing.
        HashMap<String, Object> mOptions = new HashMap<>();
        mOptions.put("lessonUid", lessonUid);
        mOptions.put("lesType", lessonType);
        mOptions.put("isStu", isStu);
        mLessonModel.canShowFrm(activity, mOptions, new OnEvaluateListener() {

            @Override
            public void onFrmSuccess(boolean isShow) {
                // The reply arrives after a network round trip, so the activity may have closed in
                // the meantime. Launching from a null or destroyed activity is skipped, and a
                // false answer opens nothing.
                if (activity != null && !activity.isDestroyed()) {
                    if (isShow) {
                        ReactOperationActivity.enterEvaluateLesson(activity, lessonUid);
                    }
                }
            }

            @Override
            public void onFrmFail(String string) {

            }
        });

    }
}
