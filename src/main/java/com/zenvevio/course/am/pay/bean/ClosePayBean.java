package com.zenvevio.course.am.pay.bean;

/**
 * RxBus event sent by PayActivity once an order is paid: the order screens behind it close.
 */
public class ClosePayBean {
}
