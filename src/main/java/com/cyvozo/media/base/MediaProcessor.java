/*
 * Contract for a media engine: setUp takes the host Activity, setCallback registers the
 * ZMMediaCallback for events, joinRoom takes a string map such as ZMMediaChannel, and the
 * lifecycle methods mirror the Activity's.
 */
package com.cyvozo.media.base;

import android.app.Activity;

import java.util.HashMap;

public interface MediaProcessor {

    void setUp(Activity context);

    void setCallback(ZMMediaCallback callback);

    void joinRoom(HashMap<String, String> info);

    void onLifecycleResume();

    void onLifecyclePause();

    void onLifecycleStart();

    void onLifecycleStop();

    void onLifecycleDestroy();

    void enableVideo();

    void openLocalVideo();
    void closeLocalVideo();
    void muteLocalVideoStream(boolean muted);
    void openLocalAudio();
    void closeLocalAudio();

    void openRemoteVideo();
    void closeRemoteVideo();
    void openRemoteAudio();
    void closeRemoteAudio();

    boolean isRoleOfWatcher();

    void muteAllRemoteVideoStreams(boolean muted);

    /**
     * The int results are status codes; DefaultMediaProcessor returns -1 from each mixing call it
     * does not override.
     */
    int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    int stopAudioMixing();

    int pauseAudioMixing();

    int resumeAudioMixing();

    String getChannel();

    int setAudioMixingPosition(int pos);
}
