package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/clientComment/saveStudentComment (code 1: the feedback was saved).
 */
public class FeedbackBean extends ZenveVioBaseResponseBean<String> {
}
