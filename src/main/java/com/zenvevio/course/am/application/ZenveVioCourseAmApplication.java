package com.zenvevio.course.am.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.xlog.ZMLogStore;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.lib.common.constants.ConstantsNetInterface;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvevio.lib.zml.ZmlInit;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: sets up the hosts, the database, the tracker, the media engine and its log store, the
 * X5 web view and the Umeng SDKs, and keeps the open screens so exit() can close them all.
 */
public class ZenveVioCourseAmApplication extends Application {
    private static final String TAG = "ZenveVioApplication";

    /**
     * The environment: the test hosts, which the host registries (ConstantsNetInterfaceMobile,
     * ConstantsNetInterfaceChat) use until told otherwise.
     */
    private static final int HOST = ConstantsNetInterface.HOST_DEBUG;

    private static ZenveVioCourseAmApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * The no-login count; ZenveVioBaseResponseListener sets it to 0 on each valid answer.
     */
    private int noLoginNum;

    public static ZenveVioCourseAmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());

        Utils.init(this);
        ConstantsNetInterface.init(HOST);
        DaoManager.init(this);

        String channel = PackerNg.getMarket(this, PackageUtils.getAppMetaData(this, "UMENG_CHANNEL"));
        boolean debug = ConstantsNetInterface.isDebug();

        ZMTracker tracker = ZMTracker.getInstance()
                .debugMode(debug ? ZMTracker.DebugMode.LOG_ON_DEBUG_ON : ZMTracker.DebugMode.LOG_OFF_DEBUG_OFF)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, getPackageName(), PackageUtils.getAppVersionName(this), channel)
                .serverPath("behavior");
        tracker.init(this);

        ZMMediaEngine.getInstance().setSupportEngine("agora", "tencent").init(this).setAppId(getPackageName());
        ZMLogStore.getInstance().setDebug(debug).initXlog(this);

        ZmlInit.init(this);
        // replay downloads and caches (download.loader.CustomFileDownloader, the splash picture)
        FileDownloader.setup(this);

        // Umeng analytics and push: app key and channel come from the manifest's meta-data.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PackageUtils.getAppMetaData(this, "UMENG_MESSAGE_SECRET"));
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "push register failed: " + s + " " + s1);
            }
        });
    }

    public void setNoLoginNum(int noLoginNum) {
        this.noLoginNum = noLoginNum;
    }

    /**
     * Leaves the app: closes every open screen.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
