package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean;

/**
 * Listener of UpdateMobileRequest.
 */
public class UpdateMobileResponseListener extends ZenveVioBaseResponseListener<UpdateParentMobileBean, String> {
    public UpdateMobileResponseListener(Context context) {
        super(context);
    }
}
