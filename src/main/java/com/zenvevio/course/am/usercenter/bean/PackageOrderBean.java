package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/payment/orderConfirm: the summary of a package before the order is made.
 */
public class PackageOrderBean extends ZenveVioBaseResponseBean<PackageOrderDataBean> {
}
