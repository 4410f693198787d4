/*
 * Reports the registration's outcome: the new account's data on success, otherwise an error
 * message.
 */
package com.zenvevio.course.am.register.model;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;

/**
 * Result of the registration.
 */
public interface OnCheckRegisterListener {
    void onCheckRegisterSuccess(RegisterCodeBean data);

    void onCheckRegisterFailure(String errMsg);
}
