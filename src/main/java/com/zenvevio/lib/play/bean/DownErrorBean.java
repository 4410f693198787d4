package com.zenvevio.lib.play.bean;

/** RxBus event: downloading a lesson's files failed. */
public class DownErrorBean {
    public boolean iserror;
}
