package com.zenvevio.course.am.cache.model;

import android.content.Context;

/**
 * Measures and clears the app's cache (the settings screen's "清除缓存" row).
 */
public interface ICleanModel {
    /** Asks the user to confirm, then clears the cache. */
    void cleanCache(Context context, CleanListener cleanListener);

    void getCacheSize(Context context, GetCacheListener getCacheListener);

    /** Stops running tasks and closes the progress dialog. */
    void cancel();

    interface CleanListener {
        /** The user confirmed; clearing starts. */
        void preClean();

        void cleanFinish();
    }

    interface GetCacheListener {
        /** The size as text, e.g. "1.2MB". */
        void cacheSize(String size);
    }
}
