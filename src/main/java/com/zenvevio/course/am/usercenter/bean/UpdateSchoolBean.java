package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/updateschool.
 */
public class UpdateSchoolBean extends ZenveVioBaseResponseBean<String> {
}
