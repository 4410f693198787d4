// Stand-in for Tencent iLive SDK com.tencent.livesdk.ILVLiveConfig: live config with its message listener.
package com.tencent.livesdk;

public class ILVLiveConfig {
    private ILVLiveMsgListener liveMsgListener;

    /** Receives live-room messages; the media code calls none of its members. */
    public interface ILVLiveMsgListener {
    }

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.liveMsgListener = listener;
        return this;
    }
}
