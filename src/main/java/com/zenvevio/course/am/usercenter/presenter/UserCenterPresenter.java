/*
 * Declares loading user-center info and logging out with a parameter map.
 */
package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

public interface UserCenterPresenter {
    void userCenterInfo();
    void logout(HashMap<String, Object> params);
}
