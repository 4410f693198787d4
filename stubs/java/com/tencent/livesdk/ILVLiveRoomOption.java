// Stand-in for Tencent iLive SDK com.tencent.livesdk.ILVLiveRoomOption: room options with the host id.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption extends ILiveRoomOption {
    private final String hostId;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }
}
