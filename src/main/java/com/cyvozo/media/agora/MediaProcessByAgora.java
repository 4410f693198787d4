/*
 * Runs one Agora RtcEngine session described by a string map holding roomId, uid, mobile,
 * lessonType, live_broadcaster and whatever the role and video-profile checks read. The
 * constructor creates the engine with an EventHandler whose listener sends user joins back into
 * userListUpdate on the main thread. It then reads the session options and, for live broadcasts,
 * sets the channel profile and client role. setUp picks the video profile and starts the preview.
 * setCallback wires one callback into both this class and the event handler. joinRoom builds the
 * local surface and then joins. The views map, keyed by uid string, is the surface list handed to
 * the callback whenever it changes, and playingUser holds the remote uids that already have a
 * renderer. onLifecycleDestroy leaves the channel, clears this state and destroys the engine.
 */
package com.cyvozo.media.agora;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.cyvozo.media.base.DefaultMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.base.ZMSurfaceViewImpl;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MediaProcessByAgora extends DefaultMediaProcessor {
    private final String KEY = "YOUR_AGORA_APP_ID";
    private static final String TAG = "agoraProcessor";
    private RtcEngine rtcEngine;
    /**
     * Holds one surface per uid string, both local and remote. This same map instance is passed to
     * the callback, so the receiver also sees later additions and the clear on destroy.
     */
    private HashMap<String, ZMSurfaceViewImpl> views = new HashMap<>();
    private Activity activity;

    private EventHandler eventHandler;
    private ZMMediaCallback callback;
    /**
     * Session options from the constructor, read again in joinRoom, setUp and initLocalVideo. If
     * the uid entry is missing, Integer.parseInt throws in joinRoom.
     */
    private HashMap<String, String> channel;
    /**
     * Becomes true only when live_broadcaster is exactly "1". Any other value, or a missing entry,
     * leaves it false.
     */
    private boolean liveBroadcast = false;

    /**
     * Remote uids that already have a renderer, so userListUpdate calls setupRemoteVideo at most
     * once per uid. Cleared only on destroy.
     */
    private Set<String> playingUser = new HashSet<>();

    /**
     * If RtcEngine.create throws, the exception is printed and rethrown as a RuntimeException, so
     * no processor exists without an engine. Every call below and in the other methods dereferences it.
     */
    public MediaProcessByAgora(Activity activity, HashMap<String, String> channel) {
        super("agora");

        Dog.i(TAG, "init processor,map->" + channel);

        this.activity = activity;
        Application app = activity.getApplication();
        try {
            eventHandler = new EventHandler(new UserChangeListener() {
                @Override
                public void onUserChange(final String uid) {
                    // Re-posts userListUpdate to the Android main thread through observeOn,
                    // because userListUpdate creates SurfaceViews. The emitted Boolean carries no
                    // data; only the captured uid matters.
                    final Boolean bool = true;
                    Observable<Boolean> ob = Observable.just(bool);
                    Disposable disposable = ob
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean bool) throws Exception {
                                    userListUpdate(uid);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });

                    // Handed to the base class, whose dispose() is called later in
                    // onLifecycleDestroy.
                    addDisposable(disposable);
                }

                @Override
                public void onFirstRemoteVideoFrame(String uid) {
                    // A watcher mutes its own audio and video once remote video starts, repeating
                    // the mute done in initLocalVideo.
                    if (isRoleOfWatcher()) {
                        rtcEngine.muteLocalAudioStream(true);
                        rtcEngine.muteLocalVideoStream(true);
                    }
                }
            });

            // The single EventHandler receives every engine callback. Dual-stream mode is turned
            // off right after creation, so this client publishes one video stream.
            rtcEngine = RtcEngine.create(app, KEY, eventHandler);
            rtcEngine.enableDualStreamMode(false);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // channel has to be stored before the checks run. The checks have to run before the
        // profile and role block below, which reads the flag that checkLiveBroadcast sets.
        this.channel = channel;

        checkRole(this.channel);
        checkLiveBroadcast(this.channel);
        checkVideoProfile(this.channel);

        // Write the SDK log into the app's external files directory.
        if (app.getExternalFilesDir(null) != null) {
            // If setting the log file fails, the failure is logged and construction continues.
            try {
                Dog.i(TAG, "setLogFile");
                String filePath = app.getExternalFilesDir(null).toString() + "/agorasdk.log";
                rtcEngine.setLogFile(filePath);
            } catch (Exception e) {
                Dog.i(TAG, "setLogFile error");
                e.printStackTrace();
            }
        }

        // The channel profile and client role are set only in live-broadcast mode; in any other
        // mode neither is set here.
        if (isLiveBroadcast()) {
            Dog.i(TAG, "isLiveBroadcast");
            Dog.i(TAG, "setChannelProfile CHANNEL_PROFILE_LIVE_BROADCASTING");
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            if (isRoleOfWatcher()) {
                Dog.i(TAG, "setClientRole CLIENT_ROLE_AUDIENCE");
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            } else {
                Dog.i(TAG, "setClientRole CLIENT_ROLE_BROADCASTER");
                rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            }
        }
    }

    public boolean isLiveBroadcast() {
        return liveBroadcast;
    }

    /**
     * A missing key gives null, and "1".equals(null) is false. The flag is only ever set to true,
     * so a later call with "0" does not clear it.
     */
    protected void checkLiveBroadcast(HashMap<String, String> map) {
        String live = map.get("live_broadcaster");
        Dog.i(TAG, "live -> " + live);
        if ("1".equals(live)) {
            liveBroadcast = true;
        }
        Dog.i(TAG, "liveBroadcast ->" + liveBroadcast);
    }

    @Override
    public void joinRoom(HashMap<String, String> info) {
        // The local renderer is built first, so a callback that is already set receives the
        // surface list, with the local view in it, before the join.
        initLocalVideo(activity);

        Dog.i(TAG, "joinRoom ROOMID->" + channel.get("roomId") + ",UID->" + channel.get("uid"));

        // Throws NumberFormatException before joining if uid is missing or not a decimal integer.
        // A watcher replaces the parsed value with a fixed uid.
        int uid = Integer.parseInt(channel.get("uid"));
        if (isRoleOfWatcher()) {
            uid = 130416;
        }
        // The channel name is roomId. A non-watcher joins under its own parsed uid, so "2001"
        // joins as 2001.
        rtcEngine.joinChannel(KEY, channel.get("roomId"), "", uid);
    }

    @Override
    public void setUp(Activity activity) {
        // Profile choice: a 1v1 lesson uses 20 unless getVideoProfile() returns "13", in which
        // case it uses 13. 1vMulti, every other lesson type and a missing lessonType all use 13.
        String lessonType = channel.get("lessonType");
        Dog.i(TAG, "lessonType " + lessonType);
        if ("1v1".equals(lessonType)) {
            if ("13".equals(getVideoProfile())) {
                Dog.i(TAG, "setVideoProfile LESSON_TYPE_1V1 VIDEO_PROFILE_180P_4");
                rtcEngine.setVideoProfile(13, false);
            } else {
                Dog.i(TAG, "setVideoProfile LESSON_TYPE_1V1 VIDEO_PROFILE_240P");
                rtcEngine.setVideoProfile(20, false);
            }
        } else if ("1vMulti".equals(lessonType)) {
            Dog.i(TAG, "setVideoProfile LESSON_TYPE_1VMULTI VIDEO_PROFILE_180P_4");
            rtcEngine.setVideoProfile(13, false);
        } else {
            Dog.i(TAG, "setVideoProfile else VIDEO_PROFILE_180P_4");
            rtcEngine.setVideoProfile(13, false);
        }
        // Video is enabled and the preview started only after the profile is set.
        Dog.i(TAG, "enableVideo");
        rtcEngine.enableVideo();
        Dog.i(TAG, "startPreview");
        rtcEngine.startPreview();
        Dog.i(TAG, "enableWebSdkInteroperability");
        rtcEngine.enableWebSdkInteroperability(true);
        // This activity replaces the one from the constructor and is the one userListUpdate later
        // uses to create renderers.
        this.activity = activity;
    }


    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i(TAG, "setCallback");
        this.callback = callback;
        // The callback is stored here for surface-list updates and in the handler for engine
        // events. If it is set after joinRoom, the first onChangeOfSurfaceList from initLocalVideo
        // finds no callback and is not delivered.
        this.eventHandler.setCallback(callback);
    }

    /**
     * A watcher's local surface is bound to the engine but never put in views, so only
     * non-watchers find their own view in the list.
     */
    public void initLocalVideo(Context context) {
        SurfaceView local = RtcEngine.CreateRendererView(context);
        // Both z-order flags place this surface above other SurfaceViews in the window, which
        // keeps the local preview visible over the remote renderers.
        local.setZOrderOnTop(true);
        local.setZOrderMediaOverlay(true);

        rtcEngine.enableVideo();
        rtcEngine.setupLocalVideo(new VideoCanvas(local));

        rtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN);
        if (isRoleOfWatcher()) {
            Dog.i(TAG, "is role fo watcher");
            rtcEngine.enableLocalVideo(true);
            rtcEngine.muteLocalAudioStream(true);
            rtcEngine.muteLocalVideoStream(true);
            rtcEngine.muteAllRemoteVideoStreams(false);
        } else {
            String mobile = channel.get("mobile");
            // The key comes from the mobile number through the same helper userListUpdate applies
            // to each user. The local user's key therefore matches and is skipped there instead of
            // getting a remote renderer.
            String uid = ZMMediaHelper.getUidByPhoneNumberStr(mobile) + "";
            ZMSurfaceViewImpl view = new ZMSurfaceViewImpl(local, uid);
            Dog.i(TAG, "init local video,mobile->" + mobile + ",uid->" + uid);
            views.put(uid, view);
        }

        if (this.callback != null) {
            Dog.i(TAG, "onChangeOfSurfaceList " + this.views);
            this.callback.onChangeOfSurfaceList(this.views);
        }
    }

    /**
     * Builds remote renderers from the whole ZMMediaUserStore, not only the uid that triggered the
     * call. Every non-watcher whose mobile maps to a non-empty uid gets a renderer unless views or
     * playingUser already has one.
     */
    public void userListUpdate(String userUid) {
        Dog.i(TAG, "userListUpdate ----------------start");
        ArrayList<String> uids = new ArrayList<>();
        ArrayList<ZMMediaUser> users = ZMMediaUserStore.getInstance().getUsers();
        Dog.i(TAG, "userJoinedUid ->" + userUid);
        // When the joined uid is "1", the store's teacher is rendered from engine uid 1. For
        // example, a teacher mapped to "2001" gets a view keyed "2001" that shows stream 1.
        boolean isCanBeFull = "1".equals(userUid);
        String oldTeacherUid = "";
        for (ZMMediaUser one : users) {
            String uid = ZMMediaHelper.getUidByPhoneNumberStr(one.getMobile());
            // TextUtils.isEmpty covers both null and "", so users without a usable uid are left
            // out, as are watchers.
            if (!TextUtils.isEmpty(uid) && !one.getRole().equals("watcher")) {
                Dog.i(TAG, "uids.add uid " + uid);
                uids.add(uid);
            }

            // If several users have the role teacher, the last one in the store wins.
            if (isCanBeFull && one.getRole().equals("teacher")) {
                Dog.i(TAG, "oldTeacherUid ->" + uid);
                oldTeacherUid = uid;
            }
        }

        Dog.i(TAG, "all users  uids->" + uids);

        // keySet is a live view of views, so entries added in the loop below are seen by later
        // contains checks.
        Set<String> viewUids = views.keySet();

        Dog.i(TAG, "all views viewUids->" + viewUids);


        for (String one : uids) {
            Dog.i(TAG, "one in uids ->" + one);
            if (viewUids.contains(one)) {
                continue;
            }
            // Parsed before the null checks, so a non-numeric uid throws NumberFormatException and
            // ends the whole update.
            int add_uid = Integer.parseInt(one);
            // Without an activity or an engine no renderer can be made. The uid is not marked as
            // playing, so a later call tries it again.
            if (activity == null || rtcEngine == null) {
                Dog.i(TAG, "activity is null " + (activity == null));
                Dog.i(TAG, "rtcEngine is null " + (rtcEngine == null));
            } else {

                Dog.i(TAG, "playingUser " + playingUser);
                if (playingUser.contains(one)) {
                    Dog.i(TAG, "playingUser.contains " + one);
                    continue;
                }
                SurfaceView videoCanvas = RtcEngine.CreateRendererView(activity.getBaseContext());
                int successCode;
                if (isCanBeFull && one.equals(oldTeacherUid)) {
                    // The old teacher's stream is rendered under uid 1.
                    successCode = rtcEngine.setupRemoteVideo(new VideoCanvas(videoCanvas, Constants.RENDER_MODE_HIDDEN, 1));
                    Dog.i(TAG, "render old teacher surface ->" + oldTeacherUid);
                } else {
                    successCode = rtcEngine.setupRemoteVideo(new VideoCanvas(videoCanvas, Constants.RENDER_MODE_HIDDEN, add_uid));
                }

                ZMSurfaceViewImpl view = new ZMSurfaceViewImpl(videoCanvas, one);
                Dog.i(TAG, "remote SurfaceView uid->" + one + ",successCode->" + successCode + ",remoteView->" + videoCanvas);
                // views and playingUser are updated together, so each remote uid is set up once
                // per session.
                views.put(one, view);
                playingUser.add(one);
            }
        }

        Dog.i(TAG, "ready for onChangeOfSurfaceList");

        // The callback receives the whole map even when nothing was added.
        if (this.callback != null) {
            Dog.i(TAG, "go for onChangeOfSurfaceList size->" + views.size());
            Dog.i(TAG, "go for onChangeOfSurfaceList views->" + views);
            this.callback.onChangeOfSurfaceList(this.views);
        }

        Dog.i(TAG, "userListUpdate ---------------- end");
    }

    /**
     * Opening and closing only toggle whether the local stream is sent. Nothing here stops capture
     * or preview.
     */
    @Override
    public void openLocalVideo() {
        Dog.i(TAG, "muteLocalVideoStream false");
        rtcEngine.muteLocalVideoStream(false);
    }

    @Override
    public void openLocalAudio() {
        Dog.i(TAG, "muteLocalAudioStream false");
        rtcEngine.muteLocalAudioStream(false);
    }

    @Override
    public void closeLocalVideo() {
        Dog.i(TAG, "muteLocalVideoStream true");
        rtcEngine.muteLocalVideoStream(true);
    }

    @Override
    public void closeLocalAudio() {
        Dog.i(TAG, "muteLocalAudioStream true");
        rtcEngine.muteLocalAudioStream(true);
    }

    /**
     * Each audio-mixing method passes its arguments straight to the engine and returns the
     * engine's result code unchanged after logging it. Callers must check the code.
     */
    @Override
    public int stopAudioMixing() {
        int result = rtcEngine.stopAudioMixing();
        Dog.i(TAG, "stopAudioMixing " + result);
        return result;
    }

    @Override
    public int resumeAudioMixing() {
        int result = rtcEngine.resumeAudioMixing();
        Dog.i(TAG, "resumeAudioMixing " + result);
        return result;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopBack, boolean replace, int cycle) {
        int result = rtcEngine.startAudioMixing(filePath, loopBack, replace, cycle);
        Dog.i(TAG, "startAudioMixing->" + filePath + ",result->" + result);
        return result;
    }

    @Override
    public int pauseAudioMixing() {
        int result = rtcEngine.pauseAudioMixing();
        Dog.i(TAG, "pauseAudioMixing->" + result);
        return result;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        int result = rtcEngine.setAudioMixingPosition(pos);
        Dog.i(TAG, "setAudioMixingPosition->" + pos + ",result->" + result);
        return result;
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        Dog.i(TAG, "muteLocalVideoStream->" + mute);
        rtcEngine.muteLocalVideoStream(mute);
    }

    /**
     * Applies to every remote stream at once. initLocalVideo unmutes them for a watcher.
     */
    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        Dog.i(TAG, "muteAllRemoteVideoStreams->" + mute);
        rtcEngine.muteAllRemoteVideoStreams(mute);
    }

    /**
     * The preview follows the host's start and stop. Pause and resume only log.
     */
    @Override
    public void onLifecycleStart() {
        Dog.i(TAG, "onLifecycleStart");

        Dog.i(TAG, "startPreview");
        rtcEngine.startPreview();
    }

    @Override
    public void onLifecycleStop() {
        Dog.i(TAG, "onLifecycleStop");
        Dog.i(TAG, "stopPreview");
        rtcEngine.stopPreview();
    }

    @Override
    public void onLifecyclePause() {
        Dog.i(TAG, "onLifecyclePause");
    }

    @Override
    public void onLifecycleResume() {
        Dog.i(TAG, "onLifecycleResume");
    }

    /**
     * Teardown mutes audio, stops the preview and leaves the channel, then drops the views,
     * playing uids, handler callback and activity, and finally disposes the base class and
     * destroys the engine. Afterwards eventHandler is null, so setCallback would throw, and
     * rtcEngine still refers to the destroyed engine.
     */
    @Override
    public void onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy");
        Dog.i(TAG, "muteLocalAudioStream true");
        rtcEngine.muteLocalAudioStream(true);
        Dog.i(TAG, "stopPreview");
        rtcEngine.stopPreview();
        Dog.i(TAG, "leaveChannel");
        rtcEngine.leaveChannel();

        if (views != null) {
            views.clear();
        }

        playingUser.clear();

        // The handler's callback is cleared before the handler itself is dropped, so engine events
        // that arrive late are no longer forwarded.
        this.eventHandler.setCallback(null);
        this.eventHandler = null;

        this.activity = null;

        super.dispose();
        // The static destroy comes last so that every earlier call still reaches a live engine.
        RtcEngine.destroy();
    }
}
