/*
 * Presenter operations the home screen calls. Each takes the Context the request is made with, and
 * results come back to the view rather than as return values.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.zenvevio.course.am.homepage.view.OnHomeGiftGetListener;

import java.util.HashMap;

public interface HomePresenter {

    void loadIndex(Context context);


    void loadInvite(Context context);

    void indexTestReport(Context context, String testId);

    void getGift(Context context, HashMap<String, Object> giftParams, OnHomeGiftGetListener listener);

    void sign(Context context);

    void makeAppointment(Context context, HashMap<String, Object> mainData);

    void msgCount(Context context);
}
