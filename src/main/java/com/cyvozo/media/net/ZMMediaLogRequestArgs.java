/*
 * String map of upload arguments keyed by ZMNetConst names, with chainable setters. When a setter
 * is given a null or empty value, it logs an error and leaves the map unchanged. A getter then
 * returns whatever was stored earlier, or null.
 */
package com.cyvozo.media.net;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class ZMMediaLogRequestArgs extends HashMap<String, String> {
    private static final String TAG = "zm_media_net";

    /**
     * Returns this so setters can chain, and a new value overwrites any earlier one for the key.
     */
    public ZMMediaLogRequestArgs setSessionId(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(TAG, "sessionId is null");
        } else {
            put(ZMNetConst.SESSION_ID, sessionId);
        }
        return this;
    }

    public String getSessionId() {
        return get(ZMNetConst.SESSION_ID);
    }

    public ZMMediaLogRequestArgs setLessonUid(String lessonUid) {
        if (TextUtils.isEmpty(lessonUid)) {
            Log.e(TAG, "lessonUid is null");
        } else {
            put(ZMNetConst.LESSON_UID, lessonUid);
        }
        return this;
    }

    public String getLessonUid() {
        return get(ZMNetConst.LESSON_UID);
    }

    public ZMMediaLogRequestArgs setHost(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url is null");
        } else {
            put(ZMNetConst.URL, url);
        }
        return this;
    }

    public String getHost() {
        return get(ZMNetConst.URL);
    }
}
