/*
 * Collects analytics events into a local store through a singleton. The app configures it with
 * debugMode, appInfo and serverPath, then calls init. init stores the application context and
 * stops unless this is the main process; otherwise it sets the upload hosts, starts the Retrofit
 * manager, opens the TrackerStore and reads device info. Click, timed, screen and page events each
 * become a TrackerEvent filled from the shared args map, the session id and the device config. An
 * event is inserted only when device config exists. The last started activity page and fragment
 * page are kept so each new page records its predecessor as referrer.
 */
package com.cyvozo.tracker2.am.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.TrackerDeviceInfo;
import com.cyvozo.tracker2.am.base.model.TrackerEvent;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitManager;
import com.cyvozo.tracker2.am.base.model.TrackerStore;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;
import com.cyvozo.tracker2.am.base.model.TrackerURLConfig;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

import java.util.HashMap;

/**
 * Application track
 */
@SuppressWarnings({"JavaDoc", "unused"})
public class ZMTracker {

    // The instance holds an application context (taken in init via getApplicationContext), which
    // is what the lint suppression covers.
    @SuppressLint("StaticFieldLeak")
    private static volatile ZMTracker instance;

    /**
     * 打包环境
     */
    public enum DebugMode {

        /**
         * 发布正式环境
         */
        LOG_OFF_DEBUG_OFF(false, false),
        /**
         * 发布日志环境
         */
        LOG_ON_DEBUG_OFF(true, false),
        /**
         * 测试调试环境
         */
        LOG_ON_DEBUG_ON(true, true);

        /**
         * A true log flag selects the debug upload host in getEndPoint; either flag being true
         * makes isTest report a test build.
         */
        private final boolean log;
        private final boolean debug;

        DebugMode(boolean log, boolean debug) {
            this.log = log;
            this.debug = debug;
        }

        boolean isLog() {
            return this.log;
        }

        boolean isDebug() {
            return this.debug;
        }

        @Override
        public String toString() {
            return "DebugMode{" +
                    "log=" + log +
                    ", debug=" + debug +
                    '}';
        }
    }

    // Without a debugMode call, the release host and the non-test path suffix are used.
    private DebugMode debugMode = DebugMode.LOG_OFF_DEBUG_OFF;
    // Copied into every event by buildEventFromArgs; keys are app_id, app_version, platform,
    // channelId and user_id.
    private HashMap<String, String> args = new HashMap<>();
    private Context context;

    public boolean isLogOpen() {
        return debugMode.isLog();
    }

    public boolean isDebug() {
        return debugMode.isDebug();
    }

    public Context getContext() {
        return context;
    }

    // 上传埋点请求 endpoint
    public String getEndPoint() {
        // LOG_ON_* modes pick urlDebug and LOG_OFF_DEBUG_OFF picks urlRelease; init sets both
        // through serverHost.
        if (isLogOpen())
            return urlConfig.getUrlDebug();
        else
            return urlConfig.getUrlRelease();
    }

    public String getUrl() {
        return urlConfig.getPath();
    }

    /**
     * 调试环境设置
     *
     * @param mode {@link DebugMode}
     */
    public ZMTracker debugMode(DebugMode mode) {
        // isTest reads this, so call it before serverPath for the path suffix to match the mode.
        debugMode = mode;
        return instance;
    }

    public ZMTracker appInfo(ZM_PLATFORM platform, String appId, String appVersion, String channelId) {
        args.put("app_id", appId);
        args.put("app_version", appVersion);
        // The platform is stored by enum name, e.g. "AM"; channelId reaches only device and page
        // events, because click and timed events skip it.
        args.put("platform", platform.toString());
        args.put("channelId", channelId);
        return instance;
    }

    /**
     * 初始化：设置基本环境信息
     *
     * @param context Application
     */
    public ZMTracker init(Application context) {
        // Returns null instead of the instance, so a chained call on the result would throw.
        if (context == null) {
            Log.e("", " context 没有完成配置！");
            return null;
        }
        // Stored before the process check, so getContext works even in a secondary process where
        // init stops early.
        this.context = context.getApplicationContext();

        // In a non-main process, store and device stay unset; every event method needs device
        // config, so nothing is recorded there.
        if (!isMainProcess(context)) {
            return null;
        }
        // Only logs; isTest treats a null mode as a test build.
        if (debugMode == null) {
            Log.e("", " debugMode 没有完成配置！");
        }
        ZMTrackerLog.init(this);
        // Logs when serverPath was not called first, but init still continues.
        if (urlConfig == null || TextUtils.isEmpty(urlConfig.getPath())) {
            Log.e("", " serverPath 没有完成配置！");
        }
        // 请求地址
        serverHost("http://behavior-log.example", "http://behavior-log.example");

        // Runs after serverHost has filled urlConfig's debug and release hosts.
        TrackerRetrofitManager.init(this);

        // 初始化Store
        store = TrackerStoreImpl.init(context);

        // 获取设备信息
        device = new TrackerDeviceInfo();
        // The config read here supplies $device_id, $sdk_version and the other $ keys that every
        // event method requires before inserting.
        device.init(context);

        ZMTrackerLog.i("zm Tracker init finish");

        return instance;
    }

    // 是否测试环境
    private boolean isTest() {
        // Only LOG_OFF_DEBUG_OFF counts as non-test: both flags false gives false, any true flag
        // or a null mode gives true.
        if (debugMode == null)
            return true;
        else
            return !debugMode.isDebug() && !debugMode.isLog() ? false : true;
    }

    /**
     * 日志path
     */
    public ZMTracker serverPath(String serverPath) {
        if (urlConfig == null) {
            urlConfig = new TrackerURLConfig();
        }
        // The suffix is fixed when this runs: "behavior" becomes "behavior_test_2" in a test mode
        // and "behavior_2" in LOG_OFF_DEBUG_OFF; a later debugMode call does not redo it.
        if (isTest())
            urlConfig.setPath(serverPath + "_test_2");
        else
            urlConfig.setPath(serverPath + "_2");
        return instance;
    }

    /**
     * instance
     */
    public static ZMTracker getInstance() {
        // Every call takes the class lock, so creation happens once even with concurrent callers.
        synchronized (ZMTracker.class) {
            if (instance == null)
                instance = new ZMTracker();
            return instance;
        }
    }

    // -------------------------------------------------------------------------
    @SuppressWarnings("StaticFieldMayBeFinal")
    private static Gson gson;

    private ZMTracker() {
        // The static Gson is created here, once per singleton, and serializes the option maps in
        // the track overloads.
        gson = new Gson();
    }

    private ZMTracker serverHost(String debugPath, String releasePath) {
        if (urlConfig == null) {
            urlConfig = new TrackerURLConfig();
        }
        urlConfig.setUrlDebug(debugPath);
        urlConfig.setUrlRelease(releasePath);
        return instance;
    }

    // Stored in args and copied into later events; an empty id is skipped by buildEventFromArgs.
    protected ZMTracker userId(@NonNull String userId) {
        args.put("user_id", userId);
        return instance;
    }

    protected void track(String eventId, HashMap<String, String> options) {
        // The option map becomes the event parameter as JSON, e.g. {"k":"v"}.
        trackEventClick(eventId, gson.toJson(options));
    }

    protected void track(String eventId, HashMap<String, String> options, Long timeDuration) {
        trackEventTime(eventId, gson.toJson(options), timeDuration);
    }

    protected void track(String eventId) {
        trackEventClick(eventId, "");
    }

    protected void track(String eventId, Long timeDuration) {
        trackEventTime(eventId, "", timeDuration);
    }

    protected void trackActivity(String pageName) {
        // Activity and fragment views both produce the same device-type event, differing only in
        // the page name passed.
        trackDevice(pageName);
    }

    protected void trackFragment(String pageName) {
        trackDevice(pageName);
    }

    public void pageStart(ZMTrackerPage page) {
        if (page == null) return;
        if (currentActivityPage != null) {
            // The caller's page is given the referrer before it is copied, so the observer's own
            // page object still holds it when passed to pageEnd.
            page.referId = currentActivityPage.id;
            page.referName = currentActivityPage.name;
        }
        // Kept as the current activity page; pageEnd does not clear it, so it becomes the referrer
        // of the next pageStart.
        currentActivityPage = page.copy();
    }

    public void fragmentPageStart(ZMTrackerPage page) {
        if (page == null) return;
        // Fragments chain referrers among themselves, separate from the activity chain.
        if (currentFragmentPage != null) {
            page.referId = currentFragmentPage.id;
            page.referName = currentFragmentPage.name;
        }
        currentFragmentPage = page.copy();
    }

    public void pageEnd(ZMTrackerPage page) {
        if (page == null) return;
        // Whole seconds by integer division: createAt 1000 ms and now 3500 ms gives 2.
        page.duration = (System.currentTimeMillis() - page.createAt) / 1000L;
        trackPage(page.copy());
    }

    public void fragmentPageEnd(ZMTrackerPage page) {
        if (page == null) return;
        page.duration = (System.currentTimeMillis() - page.createAt) / 1000L;
        // Same as pageEnd; it does not touch currentFragmentPage.
        trackPage(page.copy());
    }

    protected DebugMode getDebugMode() {
        return debugMode;
    }

    // Null until updateSessionId runs, so getSessionId yields the string "null" before the first
    // create event.
    private Long sessionId;
    private TrackerDeviceInfo device;
    private TrackerStore store;
    private TrackerURLConfig urlConfig;
    private ZMTrackerPage currentActivityPage;
    private ZMTrackerPage currentFragmentPage;

    protected void updateSessionId() {
        // A millisecond timestamp that serves as the session id and as timeStart of device and
        // page events.
        sessionId = System.currentTimeMillis();
    }

    private String getSessionId() {
        return "" + sessionId;
    }

    /**
     * 公共设置
     */
    private void buildEventFromArgs(TrackerEvent event, boolean fillChannel) {
        // Empty values are skipped; channelId is copied only when fillChannel is true, which the
        // device and page events pass.
        for (String k : args.keySet()) {
            String v = args.get(k);
            if (TextUtils.isEmpty(v)) continue;
            if (k.equals("user_id")) {
                event.setUserId(v);
            } else if (k.equals("app_id")) {
                event.setAppId(v);
            } else if (k.equals("app_version")) {
                event.setAppVersion(v);
            } else if (k.equals("platform")) {
                event.setPlatform(v);
            } else if (fillChannel && k.equals("channelId")) {
                event.setChannelId(v);
            }
        }
    }

    private void trackEventClick(String eventId, String para) {
        // Guards calls made before getInstance has created the singleton.
        if (instance == null) return;
        try {
            TrackerEvent event = new TrackerEvent();
            event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            buildEventFromArgs(event, false);
            event.setSessionId(getSessionId());
            event.setEventTimeStart("" + System.currentTimeMillis());
            event.setEventId(eventId);
            event.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_EVENT_VALUE);
            // A click records a fixed value "1" per occurrence, timestamped with the current time
            // in milliseconds.
            event.setEventValue("1");
            if (!TextUtils.isEmpty(para)) event.setEventPara(para);
            else event.setEventPara("");
            // Without device config, meaning init did not complete in this process, the event is
            // built but dropped.
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                event.setLibVersion(device.getConfig().get("$sdk_version"));
                store.insert(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackEventTime(String eventId, String para, Long duration) {
        if (instance == null) return;
        try {
            TrackerEvent event = new TrackerEvent();
            event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_EVENT);
            buildEventFromArgs(event, false);
            event.setEventTimeStart("" + System.currentTimeMillis());
            event.setEventId(eventId);
            event.setSessionId(getSessionId());
            event.setEventType(ZMTrackerConst.ZM_TRACKER_EVENT_TYPE_TIME_VALUE);
            // The duration is stored as text, so a null duration becomes "null".
            event.setEventValue("" + duration);
            if (!TextUtils.isEmpty(para)) event.setEventPara(para);
            else event.setEventPara("");
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                event.setLibVersion(device.getConfig().get("$sdk_version"));
                store.insert(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackDevice(String pageName) {
        if (instance == null) return;
        try {
            TrackerEvent event = new TrackerEvent();
            event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_DEVICE); // page and device
            buildEventFromArgs(event, true);
            event.setNetworkType(NetworkHelper.networkType(context));
            event.setSessionId(getSessionId());
            // timeStart is the session start, from the last updateSessionId, while timeEnd below
            // is the current time.
            event.setTimeStart(getSessionId());
            event.setScreenName(pageName);
            event.setTimeEnd("" + System.currentTimeMillis());
            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                event.setOs(device.getConfig().get("$os"));
                event.setOsVersion(device.getConfig().get("$os_version"));
                event.setOsLanguage(device.getConfig().get("$os_language"));
                event.setScreenWidth(device.getConfig().get("$screen_width"));
                event.setScreenHeight(device.getConfig().get("$screen_height"));
                event.setDeviceManufacturer(device.getConfig().get("$device_manufacturer"));
                event.setDeviceModel(device.getConfig().get("$device_model"));
                event.setLibVersion(device.getConfig().get("$sdk_version"));
                store.insert(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPage(ZMTrackerPage page) {
        if (instance == null) return;
        try {
            TrackerEvent event = new TrackerEvent();
            event.setTrackerType(ZMTrackerConst.ZM_TRACKER_TYPE_PAGE);
            buildEventFromArgs(event, true);

            event.setPageId(page.id);
            event.setPageName(page.name);
            event.setReferPageId(page.referId);
            event.setReferPageName(page.referName);
            event.setSessionId(getSessionId());
            event.setTimeStart(getSessionId());
            // The page duration in seconds as computed in pageEnd or fragmentPageEnd.
            event.setDuration("" + page.duration);

            if (device != null && device.getConfig() != null) {
                event.setDeviceId(device.getConfig().get("$device_id"));
                event.setLibVersion(device.getConfig().get("$sdk_version"));
                store.insert(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCurrentProcessName(Application application) {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) application.getSystemService
                    (Context.ACTIVITY_SERVICE);
            // Matches this process's pid among the running processes; if none matches or anything
            // throws, the result stays "".
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    private boolean isMainProcess(Application application) {
        // An empty process name never equals the package name, so init then treats the process as
        // non-main.
        return application.getPackageName().equals(getCurrentProcessName(application));
    }

    // Stored in args by enum name through toString.
    public enum ZM_PLATFORM {
        AM,
        APAD;
    }
}
