/*
 * Loads subject times for a view. getSubjectTime passes the stored context to a
 * SubjectTimeModelImp with the presenter as listener, and the list or error message that comes
 * back is forwarded unchanged to the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.model.SubjectTimeListener;
import com.zenvevio.course.am.usercenter.model.SubjectTimeModelImp;
import com.zenvevio.course.am.usercenter.view.SubjectTimeView;

import java.util.ArrayList;

public class SubjectTimePresenterImp implements  SubjectTimeListener,SubjectTimePresenter {

    private final Context mContext;
    private final SubjectTimeView mView;
    private final SubjectTimeModelImp mSubjectTimeModelImp;

    public SubjectTimePresenterImp(Context mContext, SubjectTimeView mView){
        this.mContext=mContext;
        this.mView=mView;
        mSubjectTimeModelImp=new SubjectTimeModelImp();
    }
    @Override
    public void getSubjectTime() {
        // Nothing is sent beyond the context and this listener; there is no parameter map.
        mSubjectTimeModelImp.getSubjectTime(mContext,this);
    }

    @Override
    public void subjectTimeSuccess(ArrayList<SubjectTimeBean> list) {
        mView.subjectTimeSuccess(list);
    }

    @Override
    public void subjectTimeFail(String message) {
        mView.subjectTimeFail(message);
    }
}
