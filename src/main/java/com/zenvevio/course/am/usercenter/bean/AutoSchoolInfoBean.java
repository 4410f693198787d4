package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.ArrayList;

/**
 * Answer of api/content/schools: school names to pick from.
 */
public class AutoSchoolInfoBean extends ZenveVioBaseResponseBean<ArrayList<String>> {
}
