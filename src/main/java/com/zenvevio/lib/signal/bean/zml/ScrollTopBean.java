/*
 * Scroll-top data: a double scroll ratio and an int uid, kept next to the raw JSONObject. The
 * parsed fields and object are set separately, so changing one does not update the other.
 */
package com.zenvevio.lib.signal.bean.zml;

import org.json.JSONObject;

/**
 * zmlMessage scrollTop 的数据；object 为原始 JSON
 */
public class ScrollTopBean {
    private double scrollRatio;
    private int uid;
    private JSONObject object;

    public double getScrollRatio() {
        return scrollRatio;
    }

    public void setScrollRatio(double scrollRatio) {
        this.scrollRatio = scrollRatio;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
