/*
 * Implements the home model by handing each request to NetworkWrapperAppLib with an anonymous
 * ApiCallBack that forwards the result to the caller's listener. On failure only the error message
 * is passed on and the error code is dropped, and onFinish is left empty in every callback.
 * Listeners are declared final so the anonymous callbacks can capture them. No state is kept
 * between calls, so requests may be issued in any order.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.view.OnHomeGiftGetListener;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

import java.util.HashMap;

public class HomeModelImp implements HomeModel {

    @Override
    public void loadIndex(final Context context, final HomeDataListener dataListener) {
        // Success hands the parsed HomeBean to showContent; the server message is not forwarded.
        NetworkWrapperAppLib.indexInfo(context, new ApiCallBack<HomeBean>() {

            @Override
            public void onSuccess(HomeBean homeBean, String message) {
                dataListener.showContent(homeBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dataListener.showFail(errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void loadInvite(Context context, final HomeDataListener dataListener) {
        // Follows the same forwarding pattern as loadIndex, for the invite data.
        NetworkWrapperAppLib.indexInvite(context, new ApiCallBack<InviteBean>() {

            @Override
            public void onSuccess(InviteBean inviteBean, String message) {
                dataListener.inviteSuccess(inviteBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dataListener.inviteFail(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void makeAppointment(Context context, HashMap<String, Object> mainData, final HomeDataListener dataListener) {
        // mainData is sent as the request parameters; unlike the other calls, success forwards the
        // server message along with the bean.
        NetworkWrapperAppLib.indexRegister(context, mainData, new ApiCallBack<AppointmentBean>() {
            @Override
            public void onSuccess(AppointmentBean appointmentBean, String message) {
                dataListener.appointmentSuccess(appointmentBean, message);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dataListener.appointmentFail(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void sign(Context context, final HomeDataListener dataListener) {
        // sign() is served by the getSignInfo request, and its SignBean goes to signSuccess.
        NetworkWrapperAppLib.getSignInfo(context, new ApiCallBack<SignBean>() {
            @Override
            public void onSuccess(SignBean signBean, String message) {
                dataListener.signSuccess(signBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dataListener.signFail(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void msgCount(Context context, final HomeDataListener dataListener) {
        // The message count is passed on as the raw response string; the presenter does the
        // conversion to a number.
        NetworkWrapperAppLib.indexMsgCount(context, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dataListener.msgCountSuccess(s);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dataListener.msgCountFail(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void indexTestReport(Context context, String testId) {
        // Reporting call whose outcome is ignored: all three callbacks are empty, so nothing,
        // success or failure, reaches the caller.
        NetworkWrapperAppLib.indexTestReport(context, testId, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String s, String message) {

            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getGift(Context context, HashMap<String, Object> giftParams, final OnHomeGiftGetListener listener) {
        // Uses a raw ApiCallBack, so the success payload arrives as Object and is discarded; the
        // listener only learns of success or gets the error message.
        NetworkWrapperAppLib.getGift(context, giftParams, new ApiCallBack() {
            @Override
            public void onSuccess(Object o, String message) {
                listener.giftGetSuccess();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                listener.giftGetFail(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
