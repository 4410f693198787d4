package com.cyvozo.tracker2.am.base;

import android.app.Application;

import com.cyvozo.tracker2.am.base.model.TrackerRetrofitManager;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;

import java.lang.reflect.Field;

/**
 * Starts the tracker as ZenveVioCourseAmApplication does, as in a new process. The store and its Retrofit client are
 * process singletons that keep the first Application's database; a Robolectric test JVM makes a new Application per
 * test, so they are dropped first.
 */
public final class TrackerStart {
    private TrackerStart() {
    }

    public static void start(Application app, ZMTracker.DebugMode mode) throws Exception {
        for (Class<?> singleton : new Class<?>[]{TrackerStoreImpl.class, TrackerRetrofitManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ZMTracker.getInstance().debugMode(mode).appInfo(ZMTracker.ZM_PLATFORM.AM, "am", "1.0", "test")
                .serverPath("behavior").init(app);
    }
}
