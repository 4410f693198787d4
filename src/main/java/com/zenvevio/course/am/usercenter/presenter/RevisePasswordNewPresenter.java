/*
 * Declares one request that changes the password from a parameter map.
 */
package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

public interface RevisePasswordNewPresenter {
    void changePassword(HashMap<String, Object> param);
}
