package com.zenvevio.course.am.usercenter.mytask.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/myTaskInfo/visitor (the task page for a visitor).
 */
public class UnLoginTaskBean extends ZenveVioBaseResponseBean<Object> {
}
