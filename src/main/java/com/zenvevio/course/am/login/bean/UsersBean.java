package com.zenvevio.course.am.login.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.lib.signal.bean.login.UserDataBean;

/**
 * Answer of api/user/login read as a whole (ZenveVioApiInterfaceMobile.createUser).
 */
public class UsersBean extends ZenveVioBaseResponseBean<UserDataBean> {
}
