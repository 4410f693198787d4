/*
 * Reports free and total bytes of the primary external storage through StatFs, and returns 0 when
 * the storage is not mounted or StatFs rejects the path.
 */
package com.zenvevio.lib.core.utils;

import android.os.Environment;
import android.os.StatFs;

/** Sizes of the external storage in bytes; 0 when it is not mounted. */
public final class FileSizeUtil {

    private FileSizeUtil() {
    }

    public static long getAvailableExternalMemorySize() {
        StatFs stat = stat();
        return stat == null ? 0 : stat.getAvailableBytes();
    }

    public static long getTotalExternalMemorySize() {
        StatFs stat = stat();
        return stat == null ? 0 : stat.getTotalBytes();
    }

    private static StatFs stat() {
        // Only the fully mounted state counts, so read-only or removed storage yields null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
