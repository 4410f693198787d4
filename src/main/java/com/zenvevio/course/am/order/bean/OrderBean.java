package com.zenvevio.course.am.order.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/payment/createOrder.
 */
public class OrderBean extends ZenveVioBaseResponseBean<OrderDataBean> {
}
