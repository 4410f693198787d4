/*
 * Sends log lines to ZMLogStore's track, using the tag "zm_media" when the caller gives none.
 */
package com.cyvozo.media.base;

import com.cyvozo.media.xlog.ZMLogStore;

public class Dog {

    public static final String TAG = "zm_media";

    public static void i(String tag, String message) {
        ZMLogStore.getInstance().track(tag, message);
    }

    public static void i(String message) {
        i(TAG, message);
    }
}
