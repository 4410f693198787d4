package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.FeedbackBean;

/**
 * Listener of FeedbackRequest.
 */
public class FeedbackResponseListener extends ZenveVioBaseResponseListener<FeedbackBean, String> {
    public FeedbackResponseListener(Context context) {
        super(context);
    }
}
