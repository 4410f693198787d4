/*
 * Sits between RegisterView and the registration model. View requests arrive through the
 * RegisterPresenter methods and are passed to a RegisterModelImp together with the stored Context,
 * with this presenter as the listener. Results therefore come back through its listener methods,
 * which call the view. Three of the four requests show progress first, and every result handler
 * calls hideProgress with the text to show, or null when there is none, before any success call on
 * the view.
 */
package com.zenvevio.course.am.register.presenter;

import android.content.Context;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.register.model.OnCheckMobileListener;
import com.zenvevio.course.am.register.model.OnCheckRegisterListener;
import com.zenvevio.course.am.register.model.OnGetGradeListener;
import com.zenvevio.course.am.register.model.OnPerfectListener;
import com.zenvevio.course.am.register.model.RegisterModel;
import com.zenvevio.course.am.register.model.RegisterModelImp;
import com.zenvevio.course.am.register.view.RegisterView;

import java.util.ArrayList;

public class RegisterPresenterImp implements
        OnCheckMobileListener,
        OnCheckRegisterListener,
        OnGetGradeListener,
        OnPerfectListener,
        RegisterPresenter {

    /**
     * Context given to every model call; it is set once in the constructor.
     */
    private Context mContent;
    private RegisterView view;
    private RegisterModel model;
    public RegisterPresenterImp(Context mContext, RegisterView view) {
        this.mContent = mContext;
        this.view = view;
        // The model is created here, so every request goes through RegisterModelImp and the view
        // and context must be supplied at construction.
        model = new RegisterModelImp();
    }

    @Override
    public void checkMobile(String mobile) {
        model.checkMobile(mContent, mobile, this);
    }

    @Override
    public void checkRegister(String mobile, String vcode, String password, String name, String sno) {
        view.showProgress();
        model.checkRegister(mContent, mobile, vcode, password, name, sno, this);
    }

    @Override
    public void getGrade() {
        view.showProgress();
        model.getGrade(mContent, this);

    }

    @Override
    public void perfectInfo(String name, String sno, String schoolId, String area) {
        view.showProgress();
        model.perfectInfo(mContent, name, sno, schoolId, area, this);
    }

    @Override
    public void onCheckMobileSuccess(String statusText) {
        view.hideProgress(statusText);
        view.codeSuccess();
    }



    @Override
    public void onCheckMobileFailure(String errMsg) {
        view.hideProgress(errMsg);
    }

    @Override
    public void onNetError() {
        // Uses a fixed message rather than text from the server.
        view.hideProgress("手机号校验有问题,请稍后再试");
    }

    @Override
    public void onCheckRegisterSuccess(RegisterCodeBean data) {
        // Progress is hidden with no message before the registration result is handed to the view.
        view.hideProgress(null);
        view.registerSuccess(data);
    }

    @Override
    public void onCheckRegisterFailure(String errMsg) {
        view.hideProgress(errMsg);
    }

    @Override
    public void getGradeSuccess(ArrayList<String> data) {
        view.hideProgress(null);
        view.showGrade(data);
    }

    @Override
    public void getGradeFail(String errMsg) {
        view.hideProgress(errMsg);
    }

    @Override
    public void perfectSuccess() {
        view.hideProgress(null);
        view.perfectSuccess();

    }

    @Override
    public void perfectFail(String errMsg) {
        view.hideProgress(errMsg);

    }


}
