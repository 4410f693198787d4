/*
 * Connects the lesson report and lesson review screens to one LessonReportModel: each request
 * method passes its arguments to the model with this presenter as listener, and the model's
 * callbacks forward each result to a view. Report loading through getDetail answers through
 * loadSuccess and loadFail, which use lessonReportView. The evaluation query, display and submit
 * calls answer through methods that use reviewLessonView. Each constructor sets only one of the
 * two views, so an instance serves only the flow whose view it was given.
 */
package com.zenvevio.course.am.reviewlesson.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.reviewlesson.model.LessonReportImp;
import com.zenvevio.course.am.reviewlesson.model.LessonReportListener;
import com.zenvevio.course.am.reviewlesson.model.LessonReportModel;
import com.zenvevio.course.am.reviewlesson.view.LessonReportView;
import com.zenvevio.course.am.reviewlesson.view.ReviewLessonView;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

public class LessonReportPresenterImp implements LessonReportListener, LessonReportPresenter {
    private LessonReportView lessonReportView;
    private  LessonReportModel lessonReportModel;
    private Context nContext;
    private ReviewLessonView reviewLessonView;

    /**
     * For the report screen; reviewLessonView stays null here, so only getDetail and its callbacks
     * apply.
     */
    public LessonReportPresenterImp(Context context,  LessonReportView lessonReportView){
        nContext = context;
        this.lessonReportView = lessonReportView;
        lessonReportModel = new LessonReportImp();
    }


    /**
     * For the review screen; lessonReportView stays null here, so only the evaluation requests and
     * their callbacks apply.
     */
    public LessonReportPresenterImp(Context context, ReviewLessonView reviewLessonView){
        nContext = context;
        this.reviewLessonView = reviewLessonView;
        lessonReportModel = new LessonReportImp();
    }


    @Override
    public void getDetail(Context context, String lessonId) {
        lessonReportModel.getDetail(context,lessonId,this);
    }

    @Override
    public void loadSuccess(LessonReportBean bean) {
        lessonReportView.loadLessonReport(bean);
    }

    @Override
    public void loadFail(String message) {
        // A failed load is shown by closing the progress indicator with the model's message.
        lessonReportView.closeProgress(message);
    }

    @Override
    public void queryEvaluate(Context context, String entranceType, String command, String lessonId) {
        lessonReportModel.queryEvaluate(context,entranceType,command,lessonId,this);
    }

    @Override
    public void onqueryEvaluateSuccess(EvaluateSimpleBean bean) {
        reviewLessonView.queryEvaluate(bean);
    }

    @Override
    public void showEvaluate(Context context, String entranceType, String command, String lessonId) {
        lessonReportModel.showEvaluate(context,entranceType,command,lessonId,this);
    }

    @Override
    public void onshowEvaluateSuccess(EvaluateBean bean) {
        reviewLessonView.showEvaluate(bean);
    }

    @Override
    public void submitEvaluate(Context context, String entranceType, String command, JsonArray labels, String comments, String lessonId) {
        lessonReportModel.submitEvaluate(context,entranceType,command,labels,comments,lessonId,this);
    }

    @Override
    public void onsubmitEvaluateSuccess(String message) {
        reviewLessonView.evaluateSuccess(message);
    }

    /**
     * Unlike the four-argument showEvaluate request above, this overload only passes a message on
     * to the review view's showMessage.
     */
    @Override
    public void showEvaluate(String message) {
        reviewLessonView.showMessage(message);
    }



}
