// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (wechat-sdk-android, not served by any
// registry). Only the members the app calls; WXAPIFactory gives the implementation.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
