// Stand-in for Agora RTC SDK io.agora.rtc.RtcEngine (the served AAR io.agora.rtc:full-sdk needs native libraries that
// do not load on the JVM). Only the members the media code calls. joinChannel/leaveChannel answer on the engine's own
// thread with the handler callbacks a real engine gives; leave/mute/enable/preview calls are recorded in CALLS
// (stand-in only) so that tests can see what reached the engine.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    /** Stand-in only: calls that reached an engine, e.g. "muteLocalAudioStream(true)". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine-stand-in");
        t.setDaemon(true);
        return t;
    });
    private boolean videoEnabled;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Ignores context and appId and cannot fail. The SDK's create is declared to throw Exception
     * and uses them to start its native engine.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance != null) {
            instance.worker.shutdown();
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.worker.shutdown();
            instance = null;
        }
    }

    /**
     * A plain SurfaceView that nothing renders into, unlike the SDK's renderer view.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private int record(String call) {
        CALLS.add(call);
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        record("joinChannel(" + channelName + "," + optionalUid + ")");
        // Success is reported at once with elapsed 0 and no network. A zero uid becomes a random
        // one from 1 to Integer.MAX_VALUE - 1.
        final int uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = System.currentTimeMillis();
        worker.execute(() -> {
            handler.onJoinChannelSuccess(channelName, uid, 0);
            handler.onFirstLocalAudioFrame(0);
            if (videoEnabled) {
                handler.onFirstLocalVideoFrame(640, 360, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        record("leaveChannel()");
        // Only totalDuration is filled, in whole seconds since the last joinChannel, while the SDK
        // fills the other fields too.
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = joinedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        worker.execute(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    /**
     * Like the other setters that return 0 without recording, this ignores its argument, where the
     * SDK applies the setting.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return record("enableVideo()");
    }

    public int enableLocalVideo(boolean enabled) {
        return record("enableLocalVideo(" + enabled + ")");
    }

    public int enableDualStreamMode(boolean enabled) {
        return record("enableDualStreamMode(" + enabled + ")");
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return record("enableWebSdkInteroperability(" + enabled + ")");
    }

    public int startPreview() {
        return record("startPreview()");
    }

    public int stopPreview() {
        return record("stopPreview()");
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setLocalRenderMode(int mode) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return record("muteLocalAudioStream(" + muted + ")");
    }

    public int muteLocalVideoStream(boolean muted) {
        return record("muteLocalVideoStream(" + muted + ")");
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return record("muteAllRemoteVideoStreams(" + muted + ")");
    }

    // Audio mixing: no mixer here; -1 as the SDK's generic failure.
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return -1;
    }

    public int stopAudioMixing() {
        return -1;
    }

    public int pauseAudioMixing() {
        return -1;
    }

    public int resumeAudioMixing() {
        return -1;
    }

    public int setAudioMixingPosition(int pos) {
        return -1;
    }
}
