package com.zenvevio.lib.update;

/** RxBus event: a required update was declined, so the app exits. */
public class ForceExitBean {
}
