// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.core.ILiveLoginManager: login always succeeds and keeps the id.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    private String myUserId;

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void iLiveLogin(String id, String userSig, ILiveCallBack callBack) {
        myUserId = id;
        callBack.onSuccess(null);
    }

    public String getMyUserId() {
        return myUserId;
    }
}
