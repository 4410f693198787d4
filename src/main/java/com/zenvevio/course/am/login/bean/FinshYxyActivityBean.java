package com.zenvevio.course.am.login.bean;

/**
 * RxBus event: the main screen is up, so the channel landing page (YXPWelcomeActivity) closes.
 */
public class FinshYxyActivityBean {
}
