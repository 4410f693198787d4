/*
 * Redeems a study code through NetworkWrapperAppLib, using the Context given at construction. It
 * turns the response into StudyCodeListener calls: code 1 is success, and any other code is a
 * failure with the server message.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;

import rx.Subscriber;

public class StudyCodeModelImp implements StudyCodeModel{
    /**
     * Kept for the object's lifetime and used for every request. A null here is passed straight to
     * the network call.
     */
    private Context mContext;
    public StudyCodeModelImp(Context context) {
        this.mContext = context;
    }

    @Override
    public void studyCode(String code,final StudyCodeListener listener) {
        NetworkWrapperAppLib.studyCode(mContext, code, new Subscriber<StudyCodeBean>() {
            @Override
            public void onCompleted() {
                listener.StudyCodeOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.StudyCodeOnNextErro(e);
            }

            @Override
            public void onNext(StudyCodeBean basicileResponse) {
                // A null response gets no success or failure call, while onCompleted and onError
                // still reach the listener separately.
                if(basicileResponse != null){
                    if(basicileResponse.getCode() == 1){
                        listener.StudyCodeSuccess(basicileResponse);
                    }else{
                        listener.StudyCodeFailure(basicileResponse.getMessage());
                    }
                }
            }
        });
    }


}
