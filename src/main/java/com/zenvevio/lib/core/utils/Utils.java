package com.zenvevio.lib.core.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one (ToastUtil, log upload).
 * The Application calls {@link #init(Context)} once in onCreate.
 */
public final class Utils {

    private static volatile Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sContext;
    }
}
