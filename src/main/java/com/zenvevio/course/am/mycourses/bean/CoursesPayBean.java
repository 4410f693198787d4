package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/lesson/surepay (whether a lesson is paid for); declared by ZenveVioApiInterfaceMobile, read by no screen.
 */
public class CoursesPayBean extends ZenveVioBaseResponseBean<Object> {
}
