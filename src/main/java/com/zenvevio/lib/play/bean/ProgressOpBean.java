package com.zenvevio.lib.play.bean;

/** RxBus event: jump the review 30 s back (moveback) or forward. */
public class ProgressOpBean {
    public boolean moveback;
}
