/*
 * Model layer for the lesson report screen: each method starts one network request through
 * NetworkWrapperAppLib or NetworkWrapper and turns the reply into a call on the given
 * LessonReportListener. getDetail reports through loadSuccess or loadFail. The three evaluation
 * calls report success through their own listener methods and every failure through showEvaluate
 * with a fixed network-error text. No state is kept between calls, and nothing here orders one
 * request after another.
 */
package com.zenvevio.course.am.reviewlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;

import rx.Subscriber;

public class LessonReportImp implements LessonReportModel {

    @Override
    public void getDetail(Context context, String id, final LessonReportListener listener) {

        Subscriber<LessonReportBean> subscriber = new Subscriber<LessonReportBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Transport errors give a fixed network-error text rather than the exception's
                // detail.
                listener.loadFail("网络访问出现异常");


            }

            @Override
            public void onNext(LessonReportBean bean) {
                // A null bean reaches neither listener method, so the caller gets no callback for
                // that reply.
                if (bean != null) {
                    // This endpoint treats code "1" as success, unlike the evaluation calls below,
                    // which expect "0". Any other code forwards the server's message as the
                    // failure text.
                    if ("1".equals(bean.getCode())) {
                        listener.loadSuccess(bean);
                    } else {
                        listener.loadFail(bean.getMessage());
                    }

                }
            }
        };

        NetworkWrapperAppLib.lessonreport(context, id, subscriber);

    }

    @Override
    public void queryEvaluate(Context context, String classid, String userid, String lessonid, final LessonReportListener listener) {
        Subscriber<EvaluateSimpleBean> subscriber = new Subscriber<EvaluateSimpleBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.showEvaluate("网络访问出现问题");
            }

            @Override
            public void onNext(EvaluateSimpleBean evaluateSimpleBean) {
                if ("0".equals(evaluateSimpleBean.getCode())){
                    listener.onqueryEvaluateSuccess(evaluateSimpleBean);
                }else{
                    listener.showEvaluate("网络访问出现问题");
                }
            }
        };


        NetworkWrapper.queryevaluate(context,classid,userid,lessonid,subscriber);

    }

    @Override
    public void showEvaluate(Context context, String classid, String userid, String subjectid, final LessonReportListener listener) {
        // Transport failures and replies with a code other than "0" both go through showEvaluate,
        // as in the other evaluation calls, so the listener cannot tell them apart by method.
        NetworkWrapper.showevaluate(context, classid, userid, subjectid, new Subscriber<EvaluateBean>() {
            @Override
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                listener.showEvaluate("网络访问出现问题");
                Log.d("Test",e+"");
            }

            @Override
            public void onNext(EvaluateBean evaluateBean) {
                Log.d("Test","onnext");
                if ("0".equals(evaluateBean.getCode())){
                    listener.onshowEvaluateSuccess(evaluateBean);
                }else{
                    listener.showEvaluate("网络访问出现问题");
                }
            }
        });
    }

    @Override
    public void submitEvaluate(Context context, String classid, String userid, JsonArray jsonArray, String subjectid, String suggest, final LessonReportListener listener) {

        NetworkWrapper.addevaluate(context, classid, userid, jsonArray, subjectid, suggest, new Subscriber<JudgeLessonBean>() {
            @Override
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                listener.showEvaluate("网络访问出现问题");
                Log.d("Test",e+"");

            }

            @Override
            public void onNext(JudgeLessonBean judgeLessonBean) {

                Log.d("Test","onnext");
                // Only the first entry of msg is passed on. A success reply with a null or empty
                // msg list calls no listener method at all.
                if ("0".equals(judgeLessonBean.getCode())){
                    if (judgeLessonBean.getMsg() != null&&judgeLessonBean.getMsg().size()>0){
                        listener.onsubmitEvaluateSuccess(judgeLessonBean.getMsg().get(0));

                    }
                }else{
                    listener.showEvaluate("网络访问出现问题");
                }

            }
        });

    }
}
