package com.zenvevio.course.am.message.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/message/list: a page of one conversation's messages.
 */
public class MessageListBean extends ZenveVioBaseResponseBean<MessageListDataBean> {
}
