package com.zenvevio.lib.play.bean;

/** RxBus event: the network went away (netstate false) or is usable again. */
public class CheckNetState {
    public boolean netstate;
}
