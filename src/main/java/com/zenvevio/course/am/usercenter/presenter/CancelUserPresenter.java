/*
 * Declares the three account-cancellation requests a screen can make, each taking a parameter map.
 */
package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

public interface CancelUserPresenter {
    void cancelIsPay(HashMap<String, Object> param);

    void cancelSendCode(HashMap<String, Object> param);

    void cancelUser(HashMap<String, Object> param);
}
