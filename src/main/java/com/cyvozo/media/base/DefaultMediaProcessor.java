/*
 * Gives MediaProcessor a base whose engine methods do nothing and whose audio mixing calls return
 * -1, so a subclass overrides only what its engine supports. The channel comes from the
 * constructor. checkRole and checkVideoProfile read a join map, such as a ZMMediaChannel, and
 * record the watcher flag and video profile that isRoleOfWatcher and getVideoProfile report. Rx
 * subscriptions are gathered with addDisposable and released together by dispose.
 */
package com.cyvozo.media.base;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class DefaultMediaProcessor implements MediaProcessor {

    private String channel = "";
    /**
     * Only ever set to true: once checkRole has seen the watcher role, a later map with another
     * role leaves it true.
     */
    private boolean isWatcher = false;
    private CompositeDisposable mCompositeDisposable;
    //视频配置编号，取值见 ZMMediaConst.ZM_VIDEO_PROFILE_*
    private String videoProfile = "";

    public DefaultMediaProcessor(String channel) {
        this.channel = channel;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    /**
     * The map must be non-null; a missing role key yields null, which does not match and leaves
     * the flag unchanged.
     */
    protected void checkRole(HashMap<String, String> info) {
        String role = info.get(ZMMediaConst.KEY_ROLE);
        Dog.i("checkRole role -> " + role);
        if (ZMMediaConst.ROLE_WATCHER.equals(role)) {
            isWatcher = true;
        }
    }

    /**
     * Null or empty values are ignored, so a profile such as "30" set earlier survives a later map
     * without the key.
     */
    protected void checkVideoProfile(HashMap<String, String> info) {
        String videoProfile = info.get(ZMMediaConst.KEY_VIDEO_PROFILE);
        Dog.i("checkVideoProfile videoProfile -> " + videoProfile);
        if (TextUtils.isEmpty(videoProfile)) {
            return;
        }
        this.videoProfile = videoProfile;
    }

    @Override
    public boolean isRoleOfWatcher() {
        return isWatcher;
    }

    @Override
    public String getChannel() {
        return channel;
    }


    @Override
    public void setUp(Activity activity) {

    }

    @Override
    public void joinRoom(HashMap<String, String> info) {

    }

    @Override
    public void setCallback(ZMMediaCallback callback) {

    }

    @Override
    public void onLifecycleResume() {

    }

    @Override
    public void onLifecyclePause() {

    }

    @Override
    public void onLifecycleStart() {

    }

    @Override
    public void onLifecycleStop() {

    }

    @Override
    public void onLifecycleDestroy() {

    }

    @Override
    public void openLocalVideo() {

    }

    @Override
    public void closeLocalVideo() {

    }

    @Override
    public void openLocalAudio() {

    }

    @Override
    public void closeLocalAudio() {

    }

    @Override
    public void muteLocalVideoStream(boolean mute) {

    }

    @Override
    public void openRemoteVideo() {

    }

    @Override
    public void closeRemoteVideo() {

    }

    @Override
    public void openRemoteAudio() {

    }

    @Override
    public void closeRemoteAudio() {

    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {

    }

    @Override
    public void enableVideo() {

    }

    /**
     * Every mixing call returns -1 here until a subclass overrides it.
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return -1;
    }

    @Override
    public int stopAudioMixing() {
        return -1;
    }

    @Override
    public int pauseAudioMixing() {
        return -1;
    }

    @Override
    public int resumeAudioMixing() {
        return -1;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        return -1;
    }

    /**
     * A disposed CompositeDisposable would dispose anything added to it at once, so a fresh one is
     * made on first use or after dispose().
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
