package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/lesson/currentlesson (today's lesson); declared by ZenveVioApiInterfaceMobile, read by no screen.
 */
public class CurrentLessonBean extends ZenveVioBaseResponseBean<Object> {
}
