/*
 * Requests one page of the points history, with the page and start time passed as text.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import android.content.Context;

public interface IntegralModel {
    void getScore(Context context, String pageNo, String startTime, OnGetScoreListener listener);
}
