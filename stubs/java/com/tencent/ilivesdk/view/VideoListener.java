// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.view.VideoListener: render events of an ILiveRootView.
package com.tencent.ilivesdk.view;

public interface VideoListener {
    void onFirstFrameRecved(int width, int height, int angle, String identifier);

    void onHasVideo(String identifier, int srcType);

    void onNoVideo(String identifier, int srcType);
}
