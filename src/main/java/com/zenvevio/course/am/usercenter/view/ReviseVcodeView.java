package com.zenvevio.course.am.usercenter.view;

public interface ReviseVcodeView {
    void getVcodeSuccess();

    void getVcodeFailed(String errorMsg);

    /** The token that api/user/changePassword takes with the new password. */
    void checkVcodeSuccess(String token);

    void checkVcodeFailed();
}
