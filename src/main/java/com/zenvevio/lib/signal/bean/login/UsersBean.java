package com.zenvevio.lib.signal.bean.login;

import com.zenvevio.lib.common.constants.ZenveVioBaseResponseBean;

/**
 * api/user/get-basic-info 的应答（code 0 时 data 为用户信息）
 */
public class UsersBean extends ZenveVioBaseResponseBean<UserDataBean> {
}
