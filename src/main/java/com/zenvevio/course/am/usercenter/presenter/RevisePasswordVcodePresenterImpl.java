/*
 * Runs the two verification-code steps of a password reset against a RevisePasswordModelImpl built
 * in the constructor. Each call passes the stored context, the caller's map and a fresh anonymous
 * callback whose success and failure go to separate view methods. No state links the two calls.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.usercenter.model.RevisePasswordModel;
import com.zenvevio.course.am.usercenter.model.RevisePasswordModelImpl;
import com.zenvevio.course.am.usercenter.view.ReviseVcodeView;

import java.util.HashMap;

public class RevisePasswordVcodePresenterImpl implements RevisePasswordVcodePresenter {

    private RevisePasswordModel model;
    private ReviseVcodeView view;
    private Context context;

    public RevisePasswordVcodePresenterImpl(Context context, ReviseVcodeView view) {
        this.context = context;
        this.view = view;
        model=new RevisePasswordModelImpl();
    }

    @Override
    public void validateCode(HashMap<String, Object> param) {
        // The listener is the raw type, so the result arrives as Object and is ignored; the view
        // learns only that a code was sent.
        model.validateCode(context, param, new CallBackDataListener() {
            @Override
            public void getDataSuccess(Object result) {
                view.getVcodeSuccess();
            }

            @Override
            public void onFail(String result) {
                view.getVcodeFailed(result);
            }
        });
    }

    @Override
    public void checkValidateCode(HashMap<String, Object> param) {
        // Here the callback is typed, and the String result is passed on to the view.
        model.checkValidateCode(context, param, new CallBackDataListener<String>() {
            @Override
            public void getDataSuccess(String result) {
                view.checkVcodeSuccess(result);
            }

            @Override
            public void onFail(String result) {
                // The failure message is dropped; the view is told only that the check failed.
                view.checkVcodeFailed();
            }
        });
    }
}
