package com.cyvozo.tracker2.am.base.model;

/**
 * A page visit: set on resume, closed with its duration in seconds on pause.
 */
public class ZMTrackerPage {

    public String id;
    public String name;
    public String referId;
    public String referName;
    public String linkUrl;
    public long createAt;
    public long duration;

    public ZMTrackerPage copy() {
        ZMTrackerPage page = new ZMTrackerPage();
        page.id = id;
        page.name = name;
        page.referId = referId;
        page.referName = referName;
        page.linkUrl = linkUrl;
        page.createAt = createAt;
        page.duration = duration;
        return page;
    }
}
