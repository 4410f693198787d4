// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.core.ILiveRoomManager: render views, camera and mic. Joining
// (through ILVLiveManager) succeeds; a camera switched on in the room renders the logged-in user's first frame into
// the first render view, as the SDK reports it to that view's VideoListener.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.ILiveRootView;
import com.tencent.ilivesdk.view.VideoListener;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private ILiveRootView[] rootViews;
    private int curCameraId = 0;
    private int activeCameraId = -1;
    private boolean micOn;
    private int roomId = -1;

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public int initRootViewArr(ILiveRootView[] views) {
        rootViews = views;
        return 0;
    }

    /** Called by ILVLiveManager.joinRoom. */
    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        if (ILiveLoginManager.getInstance().getMyUserId() == null) {
            callBack.onError("ILiveSDK", 8006, "not login");
            return 0;
        }
        this.roomId = roomId;
        callBack.onSuccess(0);
        if (option.isAutoCamera()) {
            enableCamera(curCameraId, true);
        }
        if (option.isAutoMic()) {
            enableMic(true);
        }
        return 0;
    }

    /** Called by ILVLiveManager.onDestory. */
    public void quitRoom() {
        activeCameraId = -1;
        micOn = false;
        roomId = -1;
    }

    public int enableCamera(int cameraId, boolean enable) {
        curCameraId = cameraId;
        boolean wasOn = activeCameraId != -1;
        activeCameraId = enable ? cameraId : -1;
        if (enable && !wasOn && roomId != -1 && rootViews != null && rootViews.length > 0 && rootViews[0] != null) {
            VideoListener listener = rootViews[0].getVideoListener();
            if (listener != null) {
                listener.onFirstFrameRecved(640, 480, 0, ILiveLoginManager.getInstance().getMyUserId());
            }
        }
        return 0;
    }

    public int enableMic(boolean enable) {
        micOn = enable;
        return 0;
    }

    public int getActiveCameraId() {
        return activeCameraId;
    }

    public int getCurCameraId() {
        return curCameraId;
    }
}
