package com.cyvozo.tracker2.am.base;

import java.util.HashMap;

/**
 * Static entry points to the singleton. Calls made before ZMTracker.init are accepted, but nothing
 * is stored because device info is unset.
 */
public class ZMTrackerAPI {

    /**
     * 自定义事件 track
     *
     * @param eventId 自定义 event id
     */
    public static void track(String eventId) {
        ZMTracker.getInstance().track(eventId);
    }

    /**
     * 自定义事件 track
     *
     * @param eventId 自定义 event id
     * @param params: args
     */
    public static void track(String eventId, HashMap<String, String> params) {
        ZMTracker.getInstance().track(eventId, params);
    }

    /**
     * 自定义事件 track event time
     * @param eventId 自定义 event id
     * @param params: args
     * @param duration: time duration
     */
    public static void track(String eventId, HashMap<String, String> params, Long duration) {
        ZMTracker.getInstance().track(eventId, params, duration);
    }

    /**
     * 自定义事件 track event time
     * @param eventId: eventId
     * @param duration: time duration
     */
    public static void track(String eventId, Long duration) {
        ZMTracker.getInstance().track(eventId, duration);
    }

    /**
     * View 页面查看
     *
     * @param pageName 自定义页面名称
     */
    public static void trackView(String pageName) {
        // Records a page and device event, the same as an activity stop.
        ZMTracker.getInstance().trackActivity(pageName);
    }

    public static ZMTracker.DebugMode getDebugMode() {
        return ZMTracker.getInstance().getDebugMode();
    }

    /**
     * 用户id
     *
     * @param userId 业务用户id
     */
    public static void userId(String userId) {
        ZMTracker.getInstance().userId(userId);
    }

    /**
     * Fixed SDK version string.
     */
    public static String getSDKVersion(){
        return "2";
    }
}
