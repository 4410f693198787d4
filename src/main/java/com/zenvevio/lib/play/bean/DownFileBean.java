package com.zenvevio.lib.play.bean;

/** RxBus event: how far a lesson's files got when its review screen closed. */
public class DownFileBean {
    public String lessonUid;
    public String currentValue;
    public int coursePos;
    public boolean isStop;
}
