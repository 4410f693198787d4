package com.zenvevio.course.am.register.model;

/**
 * Result of sending the registration SMS code.
 */
public interface OnCheckMobileListener {
    void onCheckMobileSuccess(String statusText);

    void onCheckMobileFailure(String errMsg);

    void onNetError();
}
