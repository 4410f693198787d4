package com.zenvevio.lib.play.bean;

/** RxBus event from the review control bar: the audio position in ms (as text) and what the whiteboard replay must do. */
public class ReviewLessonBean {
    public String currentpos;
    public boolean isbegin;
    public boolean isfirst;
    public boolean isFastmove;
    public boolean isrestart;
}
