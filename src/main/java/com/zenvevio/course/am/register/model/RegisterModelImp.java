/*
 * Adapts four registration network calls from NetworkWrapperAppLib to the listener the caller
 * passes in. Each method starts one request with an ApiCallBack that forwards success to the
 * listener's success method and failure to its failure method. On failure only the error message
 * is passed on; the error code is dropped. The class has no fields, so nothing is kept between
 * calls, and the onFinish hooks do nothing.
 */
package com.zenvevio.course.am.register.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;

import java.util.ArrayList;

public class RegisterModelImp implements RegisterModel{
    @Override
    public void checkMobile(Context mContext, String mobile, final OnCheckMobileListener listener) {
        NetworkWrapperAppLib.CheckMobile(mContext, mobile, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String statusText) {
                // The listener gets the server's status text, not the data object, which this path
                // ignores.
                listener.onCheckMobileSuccess(statusText);
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                listener.onCheckMobileFailure(errMsg);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void checkRegister(Context mContext, String mobile, String vcode, String password, String name, String sno, final OnCheckRegisterListener listener) {
        // The callback is typed, so the registration result arrives as a RegisterCodeBean and is
        // handed to the listener as is.
        NetworkWrapperAppLib.CheckRegister(mContext, mobile, vcode, password, name, sno, new ApiCallBack<RegisterCodeBean>() {
            @Override
            public void onSuccess(RegisterCodeBean data, String statusText) {
                listener.onCheckRegisterSuccess(data);
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                listener.onCheckRegisterFailure(errMsg);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void getGrade(Context mContext, final OnGetGradeListener listener) {
        // The list of strings from the server goes straight to the listener, with no filtering or
        // copying here.
        NetworkWrapperAppLib.getGrade(mContext, new ApiCallBack<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> data, String statusText) {
                listener.getGradeSuccess(data);

            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                listener.getGradeFail(errMsg);

            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void perfectInfo(Context mContext, String name, String sno, String schoolId, String area, final OnPerfectListener listener) {
        // Success carries no payload to the listener: the data and status text are discarded and
        // only the fact of success is reported.
        NetworkWrapperAppLib.perfectInfo(mContext, name, sno, schoolId, area, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String statusText) {
                listener.perfectSuccess();
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                listener.perfectFail(errMsg);
            }
            @Override
            public void onFinish() {
            }
        });

    }
}
