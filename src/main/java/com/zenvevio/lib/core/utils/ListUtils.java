/*
 * Null-safe list helpers in which null counts as empty with size 0, so callers need no null check.
 */
package com.zenvevio.lib.core.utils;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.isEmpty();
    }

    /** Size, 0 for null. */
    public static <V> int getSize(List<V> list) {
        return list == null ? 0 : list.size();
    }
}
