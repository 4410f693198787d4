package com.zenvevio.course.am.afterwork.bean;

/**
 * RxBus event sent by the practice pages: practice results changed, so the practice wrong-question book and the
 * subject summary reload.
 */
public class PracticeWrongCountBean {
}
