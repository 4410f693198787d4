/*
 * Binds the base listener to OrderBean answers whose data is an OrderDataBean, adding only the
 * constructor that passes the context up.
 */
package com.zenvevio.course.am.order.network;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.order.bean.OrderBean;
import com.zenvevio.course.am.order.bean.OrderDataBean;

/**
 * Listener of OrderRequest.
 */
public class OrderResponseListener extends ZenveVioBaseResponseListener<OrderBean, OrderDataBean> {
    public OrderResponseListener(Context context) {
        super(context);
    }
}
