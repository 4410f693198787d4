package com.zenvevio.lib.wangyiyun.bean;

/** RxBus event from NEMediaController's full-screen button: screenDir 0 landscape, 1 portrait. */
public class FullScreenBean {
    public int screenDir;
}
