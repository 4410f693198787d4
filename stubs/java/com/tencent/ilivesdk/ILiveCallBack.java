// Stand-in for Tencent iLive SDK com.tencent.ilivesdk.ILiveCallBack: result of login and room calls.
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
