// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelbase.BaseReq (not served by any registry): the base
// of the requests given to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
