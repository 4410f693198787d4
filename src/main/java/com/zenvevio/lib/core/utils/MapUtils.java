/*
 * Reverse lookup that collects, as strings, the keys whose value equals the given string, in the
 * map's iteration order.
 */
package com.zenvevio.lib.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    /** The keys (as strings) of every entry whose value equals {@code value}. */
    public static List<String> getKeyList(Map<?, ?> map, String value) {
        List<String> keys = new ArrayList<>();
        // A null map gives an empty, modifiable list, never null.
        if (map == null) {
            return keys;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object v = entry.getValue();
            // A null value matches only null entries; otherwise equals is used, so an Integer 5
            // never matches "5".
            if (v == null ? value == null : v.equals(value)) {
                keys.add(String.valueOf(entry.getKey()));
            }
        }
        return keys;
    }
}
