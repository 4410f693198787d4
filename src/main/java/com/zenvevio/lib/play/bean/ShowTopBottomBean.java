package com.zenvevio.lib.play.bean;

/** RxBus event: toggle the review screen's top and bottom bars. */
public class ShowTopBottomBean {
}
