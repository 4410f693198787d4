// Stand-in for Tencent iLive SDK com.tencent.livesdk.ILVLiveManager: init, joining a room and the lifecycle calls.
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public void init(ILVLiveConfig config) {
        this.config = config;
    }

    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().joinRoom(roomId, option, callBack);
    }

    /**
     * Empty here, unlike the SDK, where pausing and resuming act on the room's camera and
     * rendering.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestory() {
        ILiveRoomManager.getInstance().quitRoom();
    }
}
