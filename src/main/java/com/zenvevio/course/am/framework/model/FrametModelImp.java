/*
 * Implements the frame model by issuing each request through the shared network wrapper and
 * turning the responses into listener calls. Three requests use RxJava subscribers whose onNext
 * checks the response code before choosing success or failure. msgRead instead uses a callback and
 * reports nothing back.
 */
package com.zenvevio.course.am.framework.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.core.log.Log;

import rx.Subscriber;

/**
 * Model层的Presenter之间的交互
 */
public class FrametModelImp implements FrameModel {
    @Override
    public void getClassNameMatchGet(Context context, final FrameGetListener listener) {
        // The class-name request passes completion and errors straight through, so the listener
        // may get onCompleted after a success or failure call from onNext.
        NetworkWrapperAppLib.classNameMatchGet(context, new Subscriber<ClassNameDataGetBean>() {
            @Override
            public void onCompleted() {
                listener.getClassNameMacthOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.getClassNameMacthOnNextErro(e);
            }

            @Override
            public void onNext(ClassNameDataGetBean classNameMatchListBean) {

                // A null response makes no success or failure call.
                if(classNameMatchListBean!=null){

                    // The code is compared as a number here: 1 means success, and any other value,
                    // for example 0, goes to the failure callback with the server message.
                    if(classNameMatchListBean.getCode()==1){
                        listener.getClassNameMacthSuccess(classNameMatchListBean);
                    }else{
                        listener.getClassNameMacthFailure(classNameMatchListBean.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getWelPic(Context context, String str, final FrameGetListener listener) {
        // The welcome picture has only a success path: errors are only logged, and responses whose
        // code is not "1" are dropped without a listener call.
        NetworkWrapperAppLib.welpic(context, str, new Subscriber<WelPicShowBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("getWelPiconError", "e=" + e);
            }

            @Override
            public void onNext(WelPicShowBean beanWelPic) {
                if (beanWelPic != null) {
                    // Here the code is compared as a string, and calling "1".equals avoids a null
                    // pointer when the code is missing.
                    if ("1".equals(beanWelPic.getCode())) {
                        listener.getPicUrlSuccess(beanWelPic);
                    }
                }
            }
        });
    }

    @Override
    public void homeTabIcon(Context context, final FrameGetListener listener) {
        // Each unsuccessful path ends in getTabIconFail: a stream error, a null response or a code
        // other than "1". The error and null cases pass a null message.
        NetworkWrapperAppLib.homeTabIcon(context,new Subscriber<BaseBean<TabIconBean>>() {

            @Override
            public void onError(Throwable e) {
                listener.getTabIconFail(null);
            }

            @Override
            public void onNext(BaseBean<TabIconBean> homeIconDataGetBean) {
                if (homeIconDataGetBean != null) {
                    if ("1".equals(homeIconDataGetBean.getCode())) {
                        listener.getTabIconSuccess(homeIconDataGetBean.getData());
                    }else{
                        listener.getTabIconFail(homeIconDataGetBean.getMessage());
                    }
                }else {
                    listener.getTabIconFail(null);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void msgRead(Context context, String messageId) {
        // Marks a message as read without a listener; all three callback methods are empty, so the
        // outcome is not reported.
        NetworkWrapperAppLib.newMessageRead(context, messageId, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


}
