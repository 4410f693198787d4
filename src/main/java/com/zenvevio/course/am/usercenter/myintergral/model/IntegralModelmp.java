/*
 * Fetches a course's score data for a start time through the shared network wrapper and turns the
 * Rx callbacks into listener calls: each emitted GetScoreBean goes to onGetSuccess, any error
 * becomes OnFail with a fixed message, and completion does nothing.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

import rx.Subscriber;

public class IntegralModelmp implements IntegralModel {
    @Override
    public void getScore(Context context, String courseid, String startime, final OnGetScoreListener listener) {
        Subscriber<GetScoreBean> subscriber = new Subscriber<GetScoreBean>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               // The Throwable is dropped here, so the listener only sees this fixed text and
               // never the cause.
               listener.OnFail("网络出现问题,请稍后再试");

           }

           @Override
           public void onNext(GetScoreBean  getScoreBean) {
               listener.onGetSuccess(getScoreBean);

           }
       };
       NetworkWrapperAppLib.getScorList(context,courseid,startime,subscriber);
    }
}
