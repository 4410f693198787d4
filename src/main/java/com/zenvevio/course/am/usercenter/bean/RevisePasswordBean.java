package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/modifyPassword (code 1: changed).
 */
public class RevisePasswordBean extends ZenveVioBaseResponseBean<String> {
}
