/*
 * Events a MediaProcessor delivers to the listener passed to its setCallback: rendering surface
 * changes, room join outcome, errors and statistics, sign results, quality reports, and users
 * joining or leaving.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

public interface ZMMediaCallback {

    void onChangeOfSurfaceList(HashMap<String, ZMSurfaceViewImpl> surfaceMap);

    void onRoomJoined();

    void onRoomJoinedError(HashMap<String, String> info);

    void onError(int err, String msg);

    void onRtcStats(RtcStats stats);

    void onSignSuccess(String userId);

    void onSignError(String msg);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onAudioQuality(int uid, int quality, short delay, short lost);

    void onUserJoined(String userId);

    void onUserExit(String userId);
}
