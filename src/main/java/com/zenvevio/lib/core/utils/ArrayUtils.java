/*
 * Null-safe emptiness check for arrays, where null and zero length both count as empty.
 */
package com.zenvevio.lib.core.utils;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }
}
