package com.zenvevio.course.am.message.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/message/my: the student's conversations, one row per sender.
 */
public class MyMessageBean extends ZenveVioBaseResponseBean<MyMessageDataBean> {
}
