package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/student/info read through a Call (the screens read it as UserCenterInfoBean).
 */
public class StudentInfoBean extends ZenveVioBaseResponseBean<UserCenterInfoBean.DataBean> {
}
