/*
 * Converts the ReadableMap arguments that JS sends over the bridge into plain Java collections by
 * recursion. toMap walks the map's keys and toList walks the array's indices; each switches on the
 * element's type and calls the other for nested maps and arrays. Every JS number becomes a Double,
 * so an integer 3 arrives as 3.0. Null and unrecognised types become null entries, so the key or
 * slot is kept.
 */
package com.zenvevio.course.am.react.bridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the maps that JS passes to the bridge into plain Java values: maps become HashMaps,
 * arrays ArrayLists, numbers Doubles; null stays null.
 */
public final class ConversionUtil {

    private ConversionUtil() {
    }

    public static Map<String, Object> toMap(ReadableMap readableMap) {
        // A null argument yields null rather than an empty map.
        if (readableMap == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Boolean:
                    map.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // JS has a single number type, so ints and fractions alike are read as double;
                    // a caller that needs an int must convert, e.g. 2 arrives as 2.0.
                    map.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    map.put(key, readableMap.getString(key));
                    break;
                case Map:
                    map.put(key, toMap(readableMap.getMap(key)));
                    break;
                case Array:
                    map.put(key, toList(readableMap.getArray(key)));
                    break;
                // The Null type, and any other type, keeps its key with a null value, so
                // containsKey still reports it.
                default:
                    map.put(key, null);
                    break;
            }
        }
        return map;
    }

    /**
     * Unlike toMap this has no null check; it is reached only from a key or slot whose type is
     * Array.
     */
    private static ArrayList<Object> toList(ReadableArray array) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Boolean:
                    list.add(array.getBoolean(i));
                    break;
                case Number:
                    list.add(array.getDouble(i));
                    break;
                case String:
                    list.add(array.getString(i));
                    break;
                case Map:
                    list.add(toMap(array.getMap(i)));
                    break;
                case Array:
                    list.add(toList(array.getArray(i)));
                    break;
                default:
                    list.add(null);
                    break;
            }
        }
        return list;
    }
}
