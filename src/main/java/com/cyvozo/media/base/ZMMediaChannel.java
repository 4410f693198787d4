/*
 * Builds the string map passed to MediaProcessor.joinRoom: each setter puts its value under a
 * ZMMediaConst key and returns this, so calls chain, as in new
 * ZMMediaChannel().setChannel(c).setRole(ZMMediaConst.ROLE_WATCHER).
 */
package com.cyvozo.media.base;

import java.util.HashMap;

public class ZMMediaChannel extends HashMap<String, String> {

    public ZMMediaChannel setUid(String uid) {
        put(ZMMediaConst.KEY_UID, uid);
        return this;
    }

    public ZMMediaChannel setChannel(String channel) {
        put(ZMMediaConst.KEY_CHANNEL, channel);
        return this;
    }

    public ZMMediaChannel setMobile(String mobile) {
        put(ZMMediaConst.KEY_MOBILE, mobile);
        return this;
    }

    public ZMMediaChannel setRoomId(String roomId) {
        put(ZMMediaConst.KEY_ROOMID, roomId);
        return this;
    }

    public ZMMediaChannel setPswd(String pswd) {
        put(ZMMediaConst.KEY_PSWD, pswd);
        return this;
    }

    public ZMMediaChannel setServiceUrl(String serviceUrl) {
        put(ZMMediaConst.KEY_SERVICE_URL, serviceUrl);
        return this;
    }

    public ZMMediaChannel setLessonType(String lessonType) {
        put(ZMMediaConst.KEY_LESSON_TYPE, lessonType);
        return this;
    }

    /**
     * DefaultMediaProcessor.checkRole reads this key; only the exact string "watcher" sets its
     * watcher flag.
     */
    public ZMMediaChannel setRole(String role) {
        put(ZMMediaConst.KEY_ROLE, role);
        return this;
    }

    public ZMMediaChannel setLiveBroadcaster(String liveBroadcaster) {
        put(ZMMediaConst.KEY_LIVE_BROADCASTER, liveBroadcaster);
        return this;
    }

    /**
     * A null or empty profile is ignored by checkVideoProfile, which keeps any profile it already
     * holds; calling a setter again replaces the earlier value, as put always does.
     */
    public ZMMediaChannel setVideoProfile(String videoProfile) {
        put(ZMMediaConst.KEY_VIDEO_PROFILE, videoProfile);
        return this;
    }
}
