package com.zenvevio.course.am.framework.bean;

/**
 * Data of api/index/loadHoliday (holiday tab icons); the app reads none of its fields.
 */
public class TabIconBean {
}
