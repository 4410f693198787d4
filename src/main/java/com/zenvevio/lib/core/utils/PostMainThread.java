package com.zenvevio.lib.core.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, e.g. view updates from OkHttp callbacks. */
public final class PostMainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PostMainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
