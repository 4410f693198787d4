// Stand-in for Umeng's online-parameter SDK (com.umeng.onlineconfig.OnlineConfigAgent), not served by any registry.
// Only the members the app calls. There is no Umeng service to fetch parameters from: updateOnlineConfig fetches
// nothing and getConfigParams answers "" (no online value), so the caller keeps its local default.
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
        Log.d("OnlineConfigAgent", "updateOnlineConfig: no online-parameter service in this build, nothing fetched");
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
