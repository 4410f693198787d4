package com.zenvevio.course.am.usercenter.bean;

/**
 * RxBus event: FrameActivity finishes itself when it gets one (posted on log-out and account
 * cancellation, before a fresh main screen is opened).
 */
public class FinishFrameActivity {
}
