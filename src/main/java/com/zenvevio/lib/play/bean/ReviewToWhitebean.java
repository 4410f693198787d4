package com.zenvevio.lib.play.bean;

/** RxBus event: the next recorded whiteboard frame is due. */
public class ReviewToWhitebean {
    public boolean start;
}
