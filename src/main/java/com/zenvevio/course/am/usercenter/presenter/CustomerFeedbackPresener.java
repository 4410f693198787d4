/*
 * Declares loading customer-service info and a problem list; callers supply the context on every
 * call.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import java.util.HashMap;

public interface CustomerFeedbackPresener {
    void getCustomerInfo(Context mContext);
    void getProblems(Context mContext, HashMap<String, Object> param);
}
