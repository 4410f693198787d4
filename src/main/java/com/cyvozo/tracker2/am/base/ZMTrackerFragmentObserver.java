/*
 * Ties a support fragment's lifecycle to the tracker when registered as a LifecycleObserver.
 * Create starts a new session id, resume builds a fresh page stamped with the current time and
 * passes it to fragmentPageStart, and pause hands the same page to fragmentPageEnd for its
 * duration. Stop records a screen event named after the fragment. Referrers chain only between
 * fragment pages, separately from activities. The page id is the fragment's fully qualified class
 * name and the display name defaults to "".
 */
package com.cyvozo.tracker2.am.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.Fragment;

import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

/**
 * Fragment设备生命周期事件观察者
 */
public class ZMTrackerFragmentObserver implements LifecycleObserver {

    /**
     * Read at each resume, so it must be set before the resume it should be attached to.
     */
    private String linkUrl;
    /**
     * Replaced on every resume; a pause with no earlier resume passes null, which fragmentPageEnd
     * ignores.
     */
    private ZMTrackerPage page;
    private Fragment fragment;
    private String pageId;
    private String pageName;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ZMTrackerFragmentObserver(Fragment fragment) {
        this(fragment, "");
    }

    public ZMTrackerFragmentObserver(Fragment fragment, String pageName) {
        this.fragment = fragment;
        this.pageId = fragment.getClass().getName();
        this.pageName = pageName;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void updateSessionId() {
        ZMTrackerLog.i("update session_id");
        ZMTracker.getInstance().updateSessionId();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onFragmentResume() {
        ZMTrackerLog.i("");
        page = new ZMTrackerPage();
        page.id = pageId;
        page.name = pageName;
        page.linkUrl = linkUrl;
        // The start time from which fragmentPageEnd computes the duration in seconds.
        page.createAt = System.currentTimeMillis();
        ZMTracker.getInstance().fragmentPageStart(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onFragmentPause() {
        ZMTrackerLog.i("");
        ZMTracker.getInstance().fragmentPageEnd(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onFragmentDestroy() {
        this.fragment = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void trackFragment() {
        // Cleared on destroy, so a stop arriving after destroy records nothing.
        if (fragment != null) {
            ZMTrackerLog.i(pageId + " fragment onStop, track view");
            ZMTracker.getInstance().trackFragment(pageId);
        }
    }
}
