/*
 * Implements LessonModel by forwarding each call to a network wrapper and turning the wrapper's
 * callbacks into listener calls. loadData and addEvaluate use RxJava Subscribers on NetworkWrapper
 * and report only responses whose code is "0". getCoursesType and canShowFrm use ApiCallBack on
 * NetworkWrapperAppLib and pass success or failure straight through. No state is kept between
 * calls, so each listener belongs to a single request.
 */
package com.zenvevio.course.am.currentlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;

import java.util.HashMap;

import rx.Subscriber;

public class LessonModelmp  implements LessonModel{

    @Override
    public void loadData(Context context, String lessonUid, String lessonType, String userUid, final OnLoadListener listener) {
        // A transport error reaches onError and becomes OnFail with a fixed message. A response
        // with any code other than "0" reaches onNext but calls no listener method, so the caller
        // hears nothing.
        NetworkWrapper.showevaluate(context, lessonUid, lessonType, userUid, new Subscriber<EvaluateBean>() {


            @Override
            public void onCompleted() {
                Log.d("onCompleted()");

            }

            @Override
            public void onError(Throwable e) {
                listener.OnFail("网络访问出现问题");
                Log.d("Test",e+"");
            }

            @Override
            public void onNext(EvaluateBean evaluateBean) {
                Log.d("Test","onnext");
                if ("0".equals(evaluateBean.getCode())) {
                    listener.onShowSuccess(evaluateBean);
                }
            }
        });
    }

    @Override
    public void addEvaluate(Context context, String lessonUid, String userUid, JsonArray evaluates, String teacherUid, String remark, final  OnLoadListener listener) {
        // Errors are handled as in loadData: onError becomes OnFail with the same fixed message.
        NetworkWrapper.addevaluate(context, lessonUid, userUid, evaluates, teacherUid, remark, new Subscriber<JudgeLessonBean>() {
            @Override
            public void onCompleted() {
                Log.d("onCompleted()");

            }

            @Override
            public void onError(Throwable e) {
                listener.OnFail("网络访问出现问题");
                Log.d("Test",e+"");
            }

            @Override
            public void onNext(JudgeLessonBean judgeLessonBean) {
                Log.d("Test","onnext");
                // A callback happens only when the code is "0" and the msg list is non-empty, and
                // it goes to OnFail with the first entry. A "0" code with a null or empty msg
                // list, or any other code, calls no listener method.
                if ("0".equals(judgeLessonBean.getCode())) {
                    if (judgeLessonBean.getMsg() != null && judgeLessonBean.getMsg().size()>0){
                        listener.OnFail(judgeLessonBean.getMsg().get(0));
                    }

                }
            }
        });
    }

    @Override
    public void getCoursesType(Context context, HashMap<String, Object> options, final OnLoadListener listener) {
        // On failure only msg reaches onCourseFail and errorCode is dropped. onFinish does
        // nothing, so no listener call marks the end of the request.
        NetworkWrapperAppLib.getCoursesType(context, options, new ApiCallBack<CoursesTypeDataBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CoursesTypeDataBean coursesTypeDataBean, String requestId) {
                listener.onCourseSuccess(coursesTypeDataBean);

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                listener.onCourseFail(msg);
            }

        });
    }

    @Override
    public void canShowFrm(Context context, HashMap<String,Object> options, final OnEvaluateListener listener){
        // The Boolean from onSuccess is unboxed when passed to onFrmSuccess(boolean), so a null
        // value would throw NullPointerException.
        NetworkWrapperAppLib.canShowFrm(context, options, new ApiCallBack<Boolean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Boolean isShow, String requestId) {
                listener.onFrmSuccess(isShow);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                listener.onFrmFail(msg);
            }
        });
    }
}
