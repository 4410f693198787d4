/*
 * Forwards track calls to ZMLogStore; upload calls flushTrack before passing the host, session id
 * and lesson uid from args to LogUploadHelper, and close ends tracking through closeTrack.
 */
package com.cyvozo.media.base;

import android.content.Context;

import com.cyvozo.media.net.LogUploadHelper;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.xlog.ZMLogStore;

/**
 * Singleton over ZMLogStore. Uploads send the platform "AM", as the app's other uploads do; appId
 * is only kept.
 */
public class ZMMediaLogStore {

    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * volatile, with the second null check inside the lock, makes getInstance create one instance
     * even when threads race, and lets other threads see it fully built.
     */
    private static volatile ZMMediaLogStore instance;

    private ZMMediaLogStore() {
        Dog.i("ZMMediaUserStore init");
    }

    public static ZMMediaLogStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaLogStore.class) {
                if (instance == null) {
                    instance = new ZMMediaLogStore();
                }
            }
        }
        return instance;
    }

    public void track(String tag, String message) {
        ZMLogStore.getInstance().track(tag, message);
    }

    /**
     * args must be non-null, since all three upload values are read from it.
     */
    public void upload(Context context, ZMMediaLogRequestArgs args) {
        ZMLogStore.getInstance().flushTrack();
        LogUploadHelper.getInstance().uploadLogfileOfPartner(context,
                args.getHost(), args.getSessionId(), args.getLessonUid(), "AM");
    }

    public void close() {
        ZMLogStore.getInstance().closeTrack();
    }
}
