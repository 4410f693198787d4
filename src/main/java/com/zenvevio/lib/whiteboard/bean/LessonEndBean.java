/*
 * Plain event holder; endtime is carried as a string, not parsed.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：课程结束，endtime 为结束时间
 */
public class LessonEndBean {
    public String endtime;
}
