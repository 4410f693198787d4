package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneBean;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;

/**
 * Listener of AboutZMLPhoneRequest.
 */
public class AboutZMLPhoneResponseListener extends ZenveVioBaseResponseListener<AboutZMLPhoneBean, AboutZMLPhoneDataBean> {
    public AboutZMLPhoneResponseListener(Context context) {
        super(context);
    }
}
