// Stand-in for Tencent Bugly's CrashReport (see com.tencent.bugly.Bugly): a caught exception is written to logcat
// instead of being reported to Bugly's servers.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }
}
