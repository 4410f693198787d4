package com.zenvevio.lib.play.bean;

/** RxBus event: the review window has focus, so the loading popup may show. */
public class PopwindowBean {
    public boolean ispophow;
}
