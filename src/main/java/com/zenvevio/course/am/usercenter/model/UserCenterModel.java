/*
 * Contract for the user-centre requests. Each call takes a Context and a listener. Log-out and the
 * record requests also take a parameter map.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import java.util.HashMap;

/**
 * User-centre requests: the summary, log-out, and the consumption and recharge records.
 */
public interface UserCenterModel {
    void userCenter(Context context, UserCenterListener listener);

    void logout(Context context, HashMap<String, Object> params, UserCenterListener listener);

    void consumeDetail(Context context, HashMap<String, Object> params, ConsumeDetailListener listener);

    void rechargeDetail(Context context, HashMap<String, Object> params, RechargeDetailListener listener);

    /**
     * Uses the same listener type as rechargeDetail, but its result comes through validateSuccess
     * or validateFail.
     */
    void validatePayType(Context context, HashMap<String, Object> params, RechargeDetailListener listener);
}
