/*
 * Sits between the frame view and the frame model. Each request method calls the model with the
 * stored context and passes itself as the listener, and the class-name callbacks are forwarded
 * one-to-one to the view. The model is created here rather than passed in, so every presenter owns
 * its own model instance.
 */
package com.zenvevio.course.am.framework.presenter;

import android.content.Context;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.framework.model.FrameGetListener;
import com.zenvevio.course.am.framework.model.FrameModel;
import com.zenvevio.course.am.framework.model.FrametModelImp;
import com.zenvevio.course.am.framework.view.FrameView;

public class FramePresenterImp implements FrameGetListener,FramePresenter{

    private final Context mContext;
    private final FrameModel model;
    private final FrameView view;

    /**
     * The context is stored for the presenter's lifetime and handed to every model call.
     */
    public FramePresenterImp(Context context, FrameView frameView){
        mContext=context;
        view=frameView;
        model=new FrametModelImp();
    }

    @Override
    public void classNameMatchGet() {
        model.getClassNameMatchGet(mContext,this);
    }

    @Override
    public void getClassNameMacthSuccess(ClassNameDataGetBean classNameMatchListBean) {
        view.getClassNameMacthSuccess(classNameMatchListBean);
    }

    @Override
    public void getClassNameMacthFailure(String message) {
        view.getClassNameMacthFailure(message);
    }

    @Override
    public void getClassNameMacthOnCompleted() {
        view.getClassNameMacthOnCompleted();
    }

    @Override
    public void getClassNameMacthOnNextErro(Throwable e) {
        view.getClassNameMacthOnNextErro(e);
    }

    @Override
    public void getPicUrlSuccess(WelPicShowBean welPicShowBean) {

    }

    @Override
    public void getTabIconSuccess(TabIconBean data) {

    }

    @Override
    public void getTabIconFail(String message) {

    }

    @Override
    public void getWelPic(String pmd) {
        model.getWelPic(mContext,pmd,this);
    }

    @Override
    public void getTabIcon() {
        model.homeTabIcon(mContext,this);
    }

    @Override
    public void msgRead(String messageId) {
        // Message reads take no listener, so the presenter is not passed here.
        model.msgRead(mContext, messageId);
    }


}
