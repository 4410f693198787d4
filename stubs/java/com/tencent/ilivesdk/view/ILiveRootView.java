// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.view.ILiveRootView: the render view (a SurfaceView) and its
// VideoListener.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.SurfaceView;

public class ILiveRootView extends SurfaceView {
    private boolean autoOrientation;
    private VideoListener videoListener;

    public ILiveRootView(Context context) {
        super(context);
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }
}
