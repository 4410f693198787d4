package com.zenvevio.course.am.login.presenter;

/**
 * Starts a login check; isSilent true skips the progress indicator.
 */
public interface LoginPresenter {
    /**
     * 检查登陆
     *
     * @param mobile           手机号
     * @param smsToken
     * @param loadingHint
     * @param isSilent         为true时不显示进度
     * @param isOpenClassLogin
     */
    void CheckLogin(String mobile, String smsToken, String loadingHint, boolean isSilent , boolean isOpenClassLogin);
}
