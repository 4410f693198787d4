/*
 * Redeems a study code. The code goes to a StudyCodeModelImp bound to the context, with the
 * presenter as listener, and a progress message is shown. Of the four callbacks, only the error
 * and completion ones close the progress; success and failure just forward their payload to the
 * view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;
import com.zenvevio.course.am.usercenter.model.StudyCodeListener;
import com.zenvevio.course.am.usercenter.model.StudyCodeModelImp;
import com.zenvevio.course.am.usercenter.view.StudyCodeView;

public class StudyCodePresenterImp implements StudyCodeListener,StudyCodePresenter{

    private final Context mContext;
    private final StudyCodeView mView;
    private final StudyCodeModelImp mStudyCodeModelImp;

    public StudyCodePresenterImp(Context mContext, StudyCodeView mView){
        this.mContext=mContext;
        this.mView=mView;
        // This model takes the context when it is built, so studyCode needs only the code string
        // and the listener.
        mStudyCodeModelImp =new StudyCodeModelImp(mContext);
    }
    @Override
    public void studyCode(String studyCode) {
        mStudyCodeModelImp.studyCode(studyCode,this);
        mView.showProgress("学习码兑换中...");
    }

    @Override
    public void StudyCodeSuccess(StudyCodeBean StudyCodeBean) {
        // Progress is left open here; only StudyCodeOnNextErro and StudyCodeOnCompleted close it.
        mView.StudyCodeSuccess(StudyCodeBean);
    }

    @Override
    public void StudyCodeFailure(String message) {
        mView.StudyCodeFailure(message);
    }

    @Override
    public void StudyCodeOnNextErro(Throwable throwable) {
        mView.StudyCodeOnNextErro(throwable);
        mView.closeProgress();
    }

    @Override
    public void StudyCodeOnCompleted() {
        mView.StudyCodeOnCompleted();
        mView.closeProgress();
    }
}
