package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/content/teacher (a teacher's profile); declared by ZenveVioApiInterfaceMobile, read by no screen.
 */
public class TeacherInfoBean extends ZenveVioBaseResponseBean<Object> {
}
