/*
 * Connects the home view to the home model. The presenter itself implements HomeDataListener,
 * passes this to every model request that reports back, and relays each callback to the matching
 * HomeView method. Requests therefore go view to presenter to model, and results come back model
 * to presenter to view. getGift and indexTestReport skip the relay: the gift result goes straight
 * to the listener the caller supplies, and the report has no callback.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.model.HomeDataListener;
import com.zenvevio.course.am.homepage.model.HomeModel;
import com.zenvevio.course.am.homepage.model.HomeModelImp;
import com.zenvevio.course.am.homepage.view.HomeView;
import com.zenvevio.course.am.homepage.view.OnHomeGiftGetListener;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

import java.util.HashMap;

public class HomePresenterImp implements HomeDataListener, HomePresenter {

    /**
     * Receives every relayed result; it is set once in the constructor and never replaced.
     */
    private HomeView mHomeView;
    private HomeModel mHomeModel;

    public HomePresenterImp(HomeView view) {
        mHomeView = view;
        // The model is created here rather than passed in, so each presenter has its own
        // HomeModelImp.
        mHomeModel = new HomeModelImp();
    }

    @Override
    public void loadIndex(Context context) {
        mHomeModel.loadIndex(context, this);
    }

    @Override
    public void loadInvite(Context context) {
        mHomeModel.loadInvite(context, this);

    }

    @Override
    public void makeAppointment(Context context, HashMap<String, Object> mainData) {
        mHomeModel.makeAppointment(context, mainData, this);
    }

    @Override
    public void sign(Context context) {
        mHomeModel.sign(context, this);
    }

    @Override
    public void msgCount(Context context) {
        mHomeModel.msgCount(context, this);
    }

    @Override
    public void indexTestReport(Context context, String testId) {
        mHomeModel.indexTestReport(context, testId);
    }

    @Override
    public void getGift(Context context, HashMap<String, Object> giftParams, OnHomeGiftGetListener listener) {
        // The caller's listener is passed through unchanged, so gift results bypass the view.
        mHomeModel.getGift(context, giftParams, listener);
    }

    @Override
    public void showContent(HomeBean homeBean) {
        mHomeView.showContent(homeBean);
    }

    @Override
    public void showFail(String errMsg) {
        mHomeView.showFail(errMsg);
    }

    @Override
    public void inviteSuccess(InviteBean inviteBean) {
        mHomeView.inviteSuccess(inviteBean);
    }

    @Override
    public void inviteFail(String errMsg) {
        mHomeView.inviteFail(errMsg);
    }

    @Override
    public void appointmentSuccess(AppointmentBean appointmentBean, String msg) {
        mHomeView.appointmentSuccess(appointmentBean, msg);
    }

    @Override
    public void appointmentFail(String errMsg) {
        mHomeView.appointmentFail(errMsg);
    }

    @Override
    public void signSuccess(SignBean signBean) {
        mHomeView.signSuccess(signBean);
    }

    @Override
    public void signFail(String errMsg) {
        mHomeView.signFail(errMsg);
    }

    @Override
    public void msgCountSuccess(String num) {
        // Integer.valueOf parses the count text and the result is auto-unboxed to int, so the text
        // must be a plain decimal number: "12" reaches the view as 12, while other text throws
        // NumberFormatException here.
        mHomeView.msgCountSuccess(Integer.valueOf(num));
    }

    @Override
    public void msgCountFail(String errMsg) {
        mHomeView.msgCountFail(errMsg);
    }
}
