package com.zenvevio.course.am.afterwork.bean;

/**
 * RxBus event: a homework changed state (answered, submitted, corrected), so lists showing homework reload.
 */
public class HomeWorkRefreshBean {
}
