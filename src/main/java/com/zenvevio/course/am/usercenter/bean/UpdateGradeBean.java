package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/updategrade.
 */
public class UpdateGradeBean extends ZenveVioBaseResponseBean<String> {
}
