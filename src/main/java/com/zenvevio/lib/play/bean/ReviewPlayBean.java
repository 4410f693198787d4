package com.zenvevio.lib.play.bean;

/** RxBus event: the lesson's events are parsed and the review audio may start; mp3dur is the lesson length in ms (as text). */
public class ReviewPlayBean {
    public String mp3dur;
    public boolean hasalready;
    public String lessonUid;
    public String filestate;
    public String percent;
}
