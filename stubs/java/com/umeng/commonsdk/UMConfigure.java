// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served classes fail the JVM's bytecode
// verifier. It records that the SDK was initialised and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
