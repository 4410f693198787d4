package com.zenvevio.lib.play.bean;

/** RxBus event: the review reached its end; replay timers stop. */
public class StopProBean {
    public boolean isstoppro;
}
