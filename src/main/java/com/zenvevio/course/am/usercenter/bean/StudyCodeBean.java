package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/studycode/exStudyCode; code 1 is success, message says what the code gave.
 */
public class StudyCodeBean extends ZenveVioBaseResponseBean<Object> {
}
