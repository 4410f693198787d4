/*
 * Presenter for cancelling an account. Each of the three requests goes straight to a
 * CancelUserModelImp that the constructor creates, together with the stored context and a fresh
 * anonymous callback. The model answers through that callback, which sends success and failure to
 * the matching pair of view methods, so the view never talks to the model directly. No state is
 * kept between calls, so the screen can issue the requests in any order.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.usercenter.model.CancelUserModel;
import com.zenvevio.course.am.usercenter.model.CancelUserModelImp;
import com.zenvevio.course.am.usercenter.view.CancelUserView;

import java.util.HashMap;

public class CancelUserPresenterImpl implements CancelUserPresenter {
    private CancelUserModel model;
    private CancelUserView view;
    private Context context;

    public CancelUserPresenterImpl(Context context, CancelUserView view) {
        this.context = context;
        this.view = view;
        // The model is built here rather than injected, so each presenter instance owns its own
        // model.
        model = new CancelUserModelImp();
    }

    @Override
    public void cancelIsPay(HashMap<String, Object> param) {
        // A new listener is made for each call, so overlapping requests each report back
        // independently.
        model.cancelIsPay(context, param, new CallBackDataListener<String>() {
            @Override
            public void getDataSuccess(String result) {
                view.cancelIsPaySuccess(result);
            }

            @Override
            public void onFail(String result) {
                view.cancelIsPayFailed(result);
            }
        });
    }

    @Override
    public void cancelSendCode(HashMap<String, Object> param) {
        model.cancelSendCode(context, param, new CallBackDataListener<String>() {
            @Override
            public void getDataSuccess(String result) {
                // The server's success string is dropped here; the view is told only that the code
                // was sent.
                view.cancelSendCodeSuccess();
            }

            @Override
            public void onFail(String result) {
                view.cancelSendCodeFailed(result);
            }
        });
    }

    @Override
    public void cancelUser(HashMap<String, Object> param) {
        model.cancelUser(context, param, new CallBackDataListener<String>() {
            @Override
            public void getDataSuccess(String result) {
                view.cancelUserSuccess(result);
            }

            @Override
            public void onFail(String result) {
                view.cancelUserFailed(result);
            }
        });
    }
}
