package com.zenvevio.course.am.usercenter.view;

/**
 * Steps of cancelling the account: the paid check, sending the SMS code and the cancellation.
 */
public interface CancelUserView {
    void cancelIsPaySuccess(String result);

    void cancelIsPayFailed(String errorMsg);

    void cancelSendCodeSuccess();

    void cancelSendCodeFailed(String errorMsg);

    void cancelUserSuccess(String result);

    void cancelUserFailed(String errorMsg);
}
