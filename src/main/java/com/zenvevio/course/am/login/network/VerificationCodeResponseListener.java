package com.zenvevio.course.am.login.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.login.bean.VerificationCode;

/**
 * Listener of VerificationRequest (the SMS code for a forgotten password).
 */
public class VerificationCodeResponseListener extends ZenveVioBaseResponseListener<VerificationCode, String> {
    public VerificationCodeResponseListener(Context context) {
        super(context);
    }
}
