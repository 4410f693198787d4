package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/content/info: the company's service line for the About screen.
 */
public class AboutZMLPhoneBean extends ZenveVioBaseResponseBean<AboutZMLPhoneDataBean> {
}
