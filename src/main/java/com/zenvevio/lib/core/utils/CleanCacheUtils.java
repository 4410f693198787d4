/*
 * Clears and measures the app's internal and external cache directories. Clearing hands each child
 * of a directory to FileUtils.delete and leaves the directory itself in place. Measuring adds up
 * file lengths recursively, and formatSize turns the byte total into a KB, MB or GB label with at
 * most two decimals.
 */
package com.zenvevio.lib.core.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** The app's cache: its internal and external cache directories. */
public final class CleanCacheUtils {

    private CleanCacheUtils() {
    }

    /** Empties both cache directories (the directories stay). */
    public static void cleanApplicationData(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    /** The size of both cache directories, e.g. "0KB", "12.5KB", "3.21MB". */
    public static String getTotalCacheSize(Context context) {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    private static void clean(File dir) {
        // getExternalCacheDir can return null, and listFiles returns null for a non-directory or
        // on an I/O error, so both cases just skip.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.delete(child);
            }
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so its own length is its size.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes shows as 0KB, e.g. 500 bytes is about 0.49 KB and gives "0KB".
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return round(kb) + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return round(mb) + "MB";
        }
        return round(mb / 1024d) + "GB";
    }

    private static String round(double value) {
        // Rounds half up to two places and drops trailing zeros, e.g. 1536 bytes gives 1.5 and
        // 3072 bytes gives 3 KB as "3".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
