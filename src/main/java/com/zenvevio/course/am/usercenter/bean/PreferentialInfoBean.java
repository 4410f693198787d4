package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/coupond.
 */
public class PreferentialInfoBean extends ZenveVioBaseResponseBean<Object> {
}
