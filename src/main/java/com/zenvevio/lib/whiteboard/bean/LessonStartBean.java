/*
 * Plain event holder; begintime is carried as a string, not parsed.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：课程开始，begintime 为开始时间
 */
public class LessonStartBean {
    public String begintime;
}
