package com.zenvevio.course.am.register.view;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;

import java.util.ArrayList;

/**
 * 注册/完善资料界面
 */
public interface RegisterView {
    void showProgress();

    /**
     * Hides the progress; msg, when not empty, is shown.
     */
    void hideProgress(String msg);

    /**
     * The SMS code was sent.
     */
    void codeSuccess();

    void registerSuccess(RegisterCodeBean bean);

    void showGrade(ArrayList<String> grades);

    void perfectSuccess();
}
