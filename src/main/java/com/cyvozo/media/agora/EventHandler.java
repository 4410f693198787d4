/*
 * Receives Agora RTC engine callbacks and passes some of them on to two consumers. One is a
 * UserChangeListener fixed at construction; the other is a ZMMediaCallback that can be set,
 * replaced or cleared at any time through setCallback. User joins reach both consumers, and the
 * first remote video frame reaches only the listener. Errors, audio and network quality, user
 * exits and RTC statistics go only to the callback, with integer uids turned into decimal strings.
 * Most other events are only logged or handed to the superclass. Each forwarding method reads the
 * callback field when the event arrives, so events that come before setCallback or after it is
 * cleared with null are not forwarded.
 */
package com.cyvozo.media.agora;

import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;

import io.agora.rtc.IRtcEngineEventHandler;

public class EventHandler extends IRtcEngineEventHandler {
    private static final String TAG = "agoraHandler";
    /**
     * Null until setCallback is called. While it is null, the events meant for it are only logged
     * or dropped.
     */
    private ZMMediaCallback callback;
    /**
     * A single stats object reused for every report. onRtcStats overwrites its fields and hands
     * over this same instance each time, so a receiver that keeps the reference sees the values
     * change on the next report.
     */
    private com.cyvozo.media.base.RtcStats rtcStats = new com.cyvozo.media.base.RtcStats();
    /**
     * Set once in the constructor. If null, the join and first-frame notifications to it are
     * skipped.
     */
    private UserChangeListener listener;

    public EventHandler(UserChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        Dog.i(TAG, "onJoinChannelSuccess channel->" + channel + ",uid->" + uid + ",elapsed->" + elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        Dog.i(TAG, "onRejoinChannelSuccess channel->" + channel + ",uid->" + uid + ",elapsed->" + elapsed);
    }

    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        Dog.i(TAG, "onWarning->" + warn);
    }

    @Override
    public void onError(final int err) {
        Dog.i(TAG, "onError->" + err);
        // The field is copied into a local so the null check and the call use one reference even
        // if setCallback runs in between. Only the code is forwarded; the message argument is
        // always an empty string.
        final ZMMediaCallback back = this.callback;
        if (back != null) {
            back.onError(err, "");
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        Dog.i(TAG, "onLeaveChannel");
        ZMMediaCallback back = this.callback;
        if (back != null) {
            new com.cyvozo.media.base.RtcStats();
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        super.onAudioQuality(uid, quality, delay, lost);
        if (this.callback != null) {
            this.callback.onAudioQuality(uid, quality, delay, lost);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        Dog.i(TAG, "onUserJoined uid" + uid);
        if (this.listener != null) {
            Dog.i(TAG, "listener.onUserChange() uid->" + uid);
            // uid + "" gives the decimal string, so 42 becomes "42", the key form the listener and
            // callback use. The listener hears about the join before the callback. In
            // MediaProcessByAgora this listener call schedules a surface-list rebuild on the main
            // thread.
            listener.onUserChange(uid + "");
        }
        if (this.callback != null) {
            Dog.i(TAG, "onUserJoined callback.onUserJoined->" + uid);
            callback.onUserJoined(uid + "");
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Dog.i(TAG, "onUserOffline uid->" + uid + ",reason->" + reason);
        if (this.callback != null) {
            // A departure is reported as onUserExit with the uid string. The reason code is only
            // logged.
            this.callback.onUserExit(uid + "");
        }
    }

    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        super.onUserMuteAudio(uid, muted);
        Dog.i(TAG, "onUserMuteAudio uid->" + uid + ",muted->" + muted);
    }

    @Override
    public void onLastmileQuality(int quality) {
        super.onLastmileQuality(quality);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        if (this.callback != null) {
            this.callback.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onConnectionInterrupted() {
        super.onConnectionInterrupted();
        Dog.i(TAG, "onConnectionInterrupted");
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        Dog.i(TAG, "onConnectionLost");
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(width, height, elapsed);
        Dog.i(TAG, "onFirstLocalVideoFrame ");
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        super.onFirstLocalAudioFrame(elapsed);
        Dog.i(TAG, "onFirstLocalAudioFrame ");
    }

    @Override
    public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        Dog.i(TAG, "onFirstRemoteVideoFrame uid->" + uid);
        if (this.listener != null) {
            // Only the listener learns of the first remote frame. MediaProcessByAgora uses it to
            // mute a watcher's local audio and video.
            this.listener.onFirstRemoteVideoFrame(uid + "");
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        Dog.i(TAG, "onFirstRemoteVideoDecoded uid->" + uid);
    }


    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        Dog.i(TAG, "onUserMuteVideo uid->" + uid + ",muted->" + muted);
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        super.onUserEnableVideo(uid, enabled);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        super.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
    }

    @Override
    public void onCameraReady() {
        super.onCameraReady();
    }

    @Override
    public void onVideoStopped() {
        super.onVideoStopped();
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        ZMMediaCallback back = this.callback;
        // Copies the engine's stats field by field into the shared rtcStats object. The whole copy
        // is skipped when no callback is set, so rtcStats then keeps whatever values the last
        // delivered report left in it.
        if (back != null && rtcStats != null) {
            rtcStats.setCpuAppUsage(stats.cpuAppUsage);
            rtcStats.setCpuTotalUsage(stats.cpuTotalUsage);
            rtcStats.setRxAudioKBitRate(stats.rxAudioKBitRate);
            rtcStats.setRxBytes(stats.rxBytes);
            rtcStats.setRxKBitRate(stats.rxKBitRate);
            rtcStats.setRxVideoKBitRate(stats.rxVideoKBitRate);
            rtcStats.setTotalDuration(stats.totalDuration);
            rtcStats.setTxAudioKBitRate(stats.txAudioKBitRate);
            rtcStats.setTxBytes(stats.txBytes);
            rtcStats.setTxKBitRate(stats.txKBitRate);
            rtcStats.setTxVideoKBitRate(stats.txVideoKBitRate);
            rtcStats.setUsers(stats.users);
            back.onRtcStats(rtcStats);
        }
    }

    /**
     * Accepts null. MediaProcessByAgora passes null on destroy so that late engine events are no
     * longer forwarded.
     */
    public void setCallback(ZMMediaCallback callback) {
        this.callback = callback;
    }

    public ZMMediaCallback getCallback() {
        return callback;
    }
}
