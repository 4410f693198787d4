// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport_upgrade): the served classes fail the JVM's bytecode
// verifier and it reports to Bugly's servers, which can't be had. It records that it was initialised.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static boolean initialized;

    public static void init(Context context, String appId, boolean debug) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
