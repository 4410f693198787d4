/*
 * Reads the device maker, model and Android release string straight from android.os.Build, with no
 * caching or fallback.
 */
package com.zenvevio.lib.core.utils;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android version, e.g. "9". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
