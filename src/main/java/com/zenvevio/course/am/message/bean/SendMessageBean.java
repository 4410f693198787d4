package com.zenvevio.course.am.message.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/message/send (code 1 when the message was sent).
 */
public class SendMessageBean extends ZenveVioBaseResponseBean<String> {
}
