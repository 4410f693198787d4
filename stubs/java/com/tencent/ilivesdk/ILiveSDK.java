// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.ILiveSDK: SDK init and capture mode.
package com.tencent.ilivesdk;

import android.content.Context;

/**
 * Only stores its values; the real SDK initialises itself and sets up capture.
 */
public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();
    private Context context;
    private int appId;
    private int accountType;
    private int captureMode;

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.accountType = accountType;
    }

    public void setCaptureMode(int mode) {
        this.captureMode = mode;
    }
}
