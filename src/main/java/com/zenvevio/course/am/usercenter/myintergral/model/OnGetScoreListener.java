/*
 * Callback for the points-history request: the page on success, or a message on failure.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

public interface OnGetScoreListener {
    void onGetSuccess(GetScoreBean getScoreBean);

    void OnFail(String message);
}
