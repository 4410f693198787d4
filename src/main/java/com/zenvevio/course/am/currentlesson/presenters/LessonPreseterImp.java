/*
 * Connects a LessonView to LessonModelmp. The view-facing methods forward their arguments to the
 * model and pass the presenter itself as the OnLoadListener. Each listener callback then hands its
 * result straight to the matching view method. The view is fixed at construction and never
 * cleared, so it must stay usable for as long as requests it started can still answer.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.currentlesson.model.LessonModel;
import com.zenvevio.course.am.currentlesson.model.LessonModelmp;
import com.zenvevio.course.am.currentlesson.model.OnLoadListener;
import com.zenvevio.course.am.currentlesson.view.LessonView;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

import java.util.HashMap;

public class LessonPreseterImp implements OnLoadListener,LessonPresenter {
    private LessonView mLessonView;
    private LessonModel mLessonModel;
    /**
     * The model is created here, not passed in, so each presenter gets its own LessonModelmp.
     */
    public LessonPreseterImp(LessonView lessonView){
        this.mLessonView = lessonView;
        this.mLessonModel = new LessonModelmp();
    }
    @Override
    public void onShowSuccess(EvaluateBean evaluateBean) {
        mLessonView.loadedData(evaluateBean);
    }

    /**
     * This method receives both network errors and the message list from addEvaluate, so
     * showMessage serves failures and evaluation replies alike.
     */
    @Override
    public void OnFail(String string) {
        mLessonView.showMessage(string);
    }

    @Override
    public void onCourseSuccess(CoursesTypeDataBean coursesTypeDataBean) {
        mLessonView.showCourseSuccess(coursesTypeDataBean);
    }

    @Override
    public void onCourseFail(String string) {
        mLessonView.showCourseFail(string);
    }

    @Override
    public void loadData(Context context, String lessonUid, String lessonType, String userUid) {

        mLessonModel.loadData(context,lessonUid, lessonType,userUid,this);
    }




    @Override
    public void addEvaluate(Context context, String lessonUid, String userUid, JsonArray evaluates, String teacherUid, String remark) {
       mLessonModel.addEvaluate(context, lessonUid, userUid, evaluates, teacherUid, remark, this);
    }

    @Override
    public void getCourseType(Context context, HashMap<String, Object> options) {
        mLessonModel.getCoursesType(context, options,this);
    }
}
