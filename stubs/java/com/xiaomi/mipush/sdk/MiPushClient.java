// Stand-in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient), not served by any registry.
// Only the members the app calls. There is no Xiaomi push service to register with: the account and alias are
// written to logcat and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void setUserAccount(Context context, String userAccount, String category) {
        Log.d(TAG, "setUserAccount " + userAccount + ": no MiPush service, not sent");
    }

    public static void setAlias(Context context, String alias, String category) {
        Log.d(TAG, "setAlias " + alias + ": no MiPush service, not sent");
    }
}
