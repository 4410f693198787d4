/*
 * Implements every ZMMediaCallback event as an empty method, so a listener can extend it and
 * override only the events it handles while the rest are dropped.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

public class DefaultZMMediaCallback implements ZMMediaCallback {
    @Override
    public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceViewImpl> surfaceViews) {

    }

    @Override
    public void onRoomJoined() {

    }

    @Override
    public void onRoomJoinedError(HashMap<String, String> info) {

    }

    /**
     * Error codes and messages arriving here are discarded unless a subclass overrides this.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    @Override
    public void onSignSuccess(String message) {

    }

    @Override
    public void onSignError(String message) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onUserJoined(String userId) {

    }

    @Override
    public void onUserExit(String userId) {

    }
}
