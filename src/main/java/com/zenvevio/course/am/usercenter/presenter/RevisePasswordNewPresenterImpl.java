/*
 * Changes the user's password by passing the parameter map and the stored context to a
 * RevisePasswordModelImpl built in the constructor. The presenter is itself the Boolean callback,
 * so the model's answer returns to getDataSuccess or onFail and goes to the view unchanged.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.usercenter.model.RevisePasswordModel;
import com.zenvevio.course.am.usercenter.model.RevisePasswordModelImpl;
import com.zenvevio.course.am.usercenter.view.RevisePasswordView;

import java.util.HashMap;

public class RevisePasswordNewPresenterImpl implements CallBackDataListener<Boolean>,RevisePasswordNewPresenter{

    private RevisePasswordModel model;
    private RevisePasswordView view;
    private Context context;

    public RevisePasswordNewPresenterImpl(Context context, RevisePasswordView view) {
        this.context = context;
        this.view = view;
        model=new RevisePasswordModelImpl();
    }

    @Override
    public void changePassword(HashMap<String, Object> param) {
        model.changePassword(context,param,this);
    }

    @Override
    public void getDataSuccess(Boolean result) {
        // The Boolean is handed on as it is; the view, not the presenter, decides what true or
        // false means.
        view.changePasswordSuccess(result);
    }

    @Override
    public void onFail(String result) {
        view.changePasswordFailed(result);
    }
}
