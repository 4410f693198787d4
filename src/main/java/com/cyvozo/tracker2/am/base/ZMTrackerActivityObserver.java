/*
 * Ties an activity's lifecycle to the tracker when registered as a LifecycleObserver. Create
 * starts a new session id, resume builds a fresh page stamped with the current time and reports it
 * through pageStart, and pause hands the same page to pageEnd for its duration. Stop records a
 * screen event named after the activity. The page id is the activity's local class name and the
 * display name defaults to "".
 */
package com.cyvozo.tracker2.am.base;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

/**
 * Activity设备生命周期事件观察者
 */
public class ZMTrackerActivityObserver implements LifecycleObserver {

    /**
     * Read at each resume, so it has to be set before the resume it should appear in.
     */
    private String linkUrl;
    /**
     * Replaced on every resume; a pause with no earlier resume passes null, which pageEnd ignores.
     */
    private ZMTrackerPage page;
    private Activity activity;
    private String pageId;
    private String pageName;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ZMTrackerActivityObserver(Activity activity) {
        this(activity, "");
    }

    public ZMTrackerActivityObserver(Activity activity, String pageName) {
        this.activity = activity;
        this.pageId = activity.getLocalClassName();
        this.pageName = pageName;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void updateSessionId() {
        ZMTracker.getInstance().updateSessionId();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        page = new ZMTrackerPage();
        page.id = pageId;
        page.name = pageName;
        page.linkUrl = linkUrl;
        // The start time from which pageEnd computes the duration in seconds.
        page.createAt = System.currentTimeMillis();
        ZMTracker.getInstance().pageStart(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        ZMTracker.getInstance().pageEnd(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void trackActivity() {
        // Cleared on destroy, so a stop arriving after destroy records nothing.
        if (activity != null) {
            ZMTrackerLog.i(pageId + " activity onStop, track view");
            ZMTracker.getInstance().trackActivity(pageId);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        this.activity = null;
    }
}
