package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/updateparentmobile.
 */
public class UpdateParentMobileBean extends ZenveVioBaseResponseBean<String> {
}
