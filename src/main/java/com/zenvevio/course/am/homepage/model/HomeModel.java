/*
 * Home-screen network operations whose results come back asynchronously through the
 * HomeDataListener passed in. getGift instead reports to its own OnHomeGiftGetListener, and
 * indexTestReport takes no listener at all.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

import com.zenvevio.course.am.homepage.view.OnHomeGiftGetListener;

import java.util.HashMap;

public interface HomeModel {

    void loadIndex(Context context, HomeDataListener dataListener);

    void loadInvite(Context context, HomeDataListener dataListener);

    void makeAppointment(Context context, HashMap<String, Object> mainData, HomeDataListener dataListener);

    /**
     * Gift results go to a separate listener, not the shared data listener.
     */
    void getGift(Context context, HashMap<String, Object> giftParams, OnHomeGiftGetListener listener);

    void sign(Context context, HomeDataListener dataListener);

    void msgCount(Context context, HomeDataListener dataListener);

    /**
     * 埋点
     *
     * @param context
     * @param testId
     */
    void indexTestReport(Context context, String testId);
}
