/*
 * Implements PublicLessonModel by forwarding each request to a NetworkWrapperAppLib call and
 * translating its ApiCallBack into listener calls. publicLessonData and myLessonData deliver a
 * PublicLessonBean to a PublicLessonListener. lessonDetail and exchangeLesson both report to a
 * LessonDetailListener, but through different method pairs. freeInsert and recordPlayLesson take
 * no listener and ignore every outcome. The class holds no state, so calls are independent of one
 * another.
 */
package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

public class PublicLessonModelImp implements PublicLessonModel{
    @Override
    public void publicLessonData(Context context, HashMap<String, Object> params, final PublicLessonListener callBackDataListener) {
        NetworkWrapperAppLib.publicLessonData(context, params, new ApiCallBack<PublicLessonBean>() {
            @Override
            public void onSuccess(PublicLessonBean response, String traceId) {
                callBackDataListener.showContent(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                callBackDataListener.showFail(responseMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void myLessonData(Context context, HashMap<String, Object> params, final PublicLessonListener callBackDataListener) {
        // Uses the same listener path and response type as publicLessonData but calls the
        // myLessonData endpoint.
        NetworkWrapperAppLib.myLessonData(context, params, new ApiCallBack<PublicLessonBean>() {
            @Override
            public void onSuccess(PublicLessonBean response, String traceId) {
                callBackDataListener.showContent(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                callBackDataListener.showFail(responseMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void lessonDetail(Context context, HashMap<String, Object> params, final LessonDetailListener callBackDataListener) {
        // Reports through showContent and showFail, the same listener type that exchangeLesson
        // reports to through its exchange methods.
        NetworkWrapperAppLib.publicLessonDetail(context, params, new ApiCallBack<LessonDetailBean>() {
            @Override
            public void onSuccess(LessonDetailBean response, String traceId) {
                callBackDataListener.showContent(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                callBackDataListener.showFail(responseMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void freeInsert(Context context, HashMap<String, Object> params) {
        // The raw ApiCallBack has empty methods, so the caller receives no success, failure or
        // finish signal.
        NetworkWrapperAppLib.freeAdd(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object response, String traceId) {

            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void exchangeLesson(Context context, HashMap<String, Object> params, final LessonDetailListener listener) {
        // Results go to exchangeSuccess and exchangeFail rather than showContent and showFail. A
        // listener used for both lessonDetail and exchangeLesson must handle both pairs.
        NetworkWrapperAppLib.exchangeLesson(context, params, new ApiCallBack<ExchangeBean>() {
            @Override
            public void onSuccess(ExchangeBean response, String traceId) {
                listener.exchangeSuccess(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                listener.exchangeFail(responseMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void recordPlayLesson(RecordLessonBean recordBean) {
        // Unlike the other methods, this takes no Context or params map, and the RecordLessonBean
        // is the whole request. Every callback is empty, so the outcome is not reported.
        NetworkWrapperAppLib.recordPlayLesson(recordBean, new ApiCallBack() {
            @Override
            public void onSuccess(Object response, String traceId) {

            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
