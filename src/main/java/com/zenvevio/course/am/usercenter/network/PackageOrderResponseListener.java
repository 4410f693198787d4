package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.usercenter.bean.PackageOrderBean;
import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;

/**
 * Listener of PackageOrderRequest.
 */
public class PackageOrderResponseListener extends ZenveVioBaseResponseListener<PackageOrderBean, PackageOrderDataBean> {
    public PackageOrderResponseListener(Context context) {
        super(context);
    }
}
