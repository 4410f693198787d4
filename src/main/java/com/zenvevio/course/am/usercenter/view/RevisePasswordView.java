package com.zenvevio.course.am.usercenter.view;

public interface RevisePasswordView {
    void changePasswordSuccess(Boolean result);

    void changePasswordFailed(String errorMsg);
}
