/*
 * Holds the rotation case of a scroll-slide event: an int orientation and a scroll-to-top flag. In
 * Java, -0.0 == 0.0 is true, so telling the two apart needs Double.compare or a sign test such as
 * 1 / x.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * !scroll-slide 首项为 0 时表示旋转：[0, orientation]，-0.0 还要求滚到顶部
 */
public class RotationSlideOptionBean {
    private int orientation;
    private boolean needMoveToTop;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean getNeedMoveToTop() {
        return needMoveToTop;
    }

    public void setNeedMoveToTop(boolean needMoveToTop) {
        this.needMoveToTop = needMoveToTop;
    }
}
