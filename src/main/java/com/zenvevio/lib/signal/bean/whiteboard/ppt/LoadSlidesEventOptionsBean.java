/*
 * Options for loading slides: a slide uid string, an int index of the slide to show and a double
 * ratio. showIndex and ratio both read 0 until set.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * !load-slides 参数 [slideUid, showIndex, ratio]
 */
public class LoadSlidesEventOptionsBean {
    private double ratio;
    private int showIndex;
    private String slideUid;

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getSlideUid() {
        return slideUid;
    }

    public void setSlideUid(String slideUid) {
        this.slideUid = slideUid;
    }
}
