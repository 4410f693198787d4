package com.zenvevio.course.am.currentlesson.bean;

/**
 * RxBus signal: the screenshot for online help is saved, so the question form can be shown.
 */
public class IsHelpBean {
}
