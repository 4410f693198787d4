// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.core.ILiveRoomOption: the fluent options the media code sets.
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    private boolean autoCamera;
    private boolean autoMic;
    private int videoMode;
    private String controlRole;

    public interface onAudioInitCompletedListener {
        void onAudioInitCompleted();
    }

    public ILiveRoomOption autoCamera(boolean autoCamera) {
        this.autoCamera = autoCamera;
        return this;
    }

    public ILiveRoomOption autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return this;
    }

    public ILiveRoomOption videoMode(int videoMode) {
        this.videoMode = videoMode;
        return this;
    }

    public ILiveRoomOption controlRole(String controlRole) {
        this.controlRole = controlRole;
        return this;
    }

    /**
     * The listener is dropped and never called, unlike the SDK, which calls it once audio is
     * ready.
     */
    public ILiveRoomOption audioInitCompletedListener(onAudioInitCompletedListener listener) {
        return this;
    }

    public boolean isAutoCamera() {
        return autoCamera;
    }

    public boolean isAutoMic() {
        return autoMic;
    }
}
