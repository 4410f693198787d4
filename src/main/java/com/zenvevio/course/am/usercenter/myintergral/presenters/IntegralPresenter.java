package com.zenvevio.course.am.usercenter.myintergral.presenters;

import android.content.Context;

public interface IntegralPresenter {
    /** Loads page pageNo of the points history (the third argument is passed on unused). */
    void getScore(Context context, String pageNo, String startTime);
}
