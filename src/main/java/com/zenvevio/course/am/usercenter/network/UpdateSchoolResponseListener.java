package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;

/**
 * Listener of UpdateSchoolRequest.
 */
public class UpdateSchoolResponseListener extends ZenveVioBaseResponseListener<UpdateSchoolBean, String> {
    public UpdateSchoolResponseListener(Context context) {
        super(context);
    }
}
