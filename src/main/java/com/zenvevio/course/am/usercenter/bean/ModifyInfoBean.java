package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/modifyInfo; code 1 is success and message is shown to the user.
 */
public class ModifyInfoBean extends ZenveVioBaseResponseBean<Object> {
}
