package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;

import java.util.HashMap;

/**
 * Customer service and help: the service line, the help list and one help item.
 */
public interface CustomerFeedbackModel {
    void getCustomerInfo(Context context, CallBackDataListener listener);

    void getProblems(Context context, HashMap<String, Object> params, CallBackDataListener listener);

    void getProblemDetail(Context context, HashMap<String, Object> params, CallBackDataListener listener);
}
