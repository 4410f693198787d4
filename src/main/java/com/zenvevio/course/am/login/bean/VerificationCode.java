package com.zenvevio.course.am.login.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/user/validateCode (the SMS code was sent when code is 1).
 */
public class VerificationCode extends ZenveVioBaseResponseBean<String> {
}
