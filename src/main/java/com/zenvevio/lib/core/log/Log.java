package com.zenvevio.lib.core.log;

/**
 * Thin wrapper over {@link android.util.Log}. The one-argument form logs under {@link #TAG}.
 */
public final class Log {

    public static final String TAG = "ZenveVio";

    private Log() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
