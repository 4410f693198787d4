package com.zenvevio.course.am.login.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/user/forgetPassword (the password was reset when code is 1).
 */
public class ForgetPasswordBean extends ZenveVioBaseResponseBean<String> {
}
