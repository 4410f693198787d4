package com.zenvevio.course.am.afterwork.bean;

/**
 * RxBus event: a homework wrong question was removed, so the wrong-question book reloads its counts.
 */
public class WrongCountBean {
}
