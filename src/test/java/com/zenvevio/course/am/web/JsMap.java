package com.zenvevio.course.am.web;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JS object as React Native hands it to a native module (the served ReadableNativeMap needs the native bridge):
 * numbers are doubles, nested objects maps, arrays lists.
 */
final class JsMap implements ReadableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** of("key", value, "key", value, ...); values: String, Number, Boolean, JsMap, List, null. */
    static JsMap of(Object... keysAndValues) {
        JsMap map = new JsMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> array(Object... items) {
        return Arrays.asList(items);
    }

    private static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return new JsArray((List<?>) values.get(name));
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(values.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    private static final class JsArray implements ReadableArray {
        private final List<?> items;

        JsArray(List<?> items) {
            this.items = items;
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean isNull(int index) {
            return items.get(index) == null;
        }

        @Override
        public boolean getBoolean(int index) {
            return (Boolean) items.get(index);
        }

        @Override
        public double getDouble(int index) {
            return ((Number) items.get(index)).doubleValue();
        }

        @Override
        public int getInt(int index) {
            return ((Number) items.get(index)).intValue();
        }

        @Override
        public String getString(int index) {
            return (String) items.get(index);
        }

        @Override
        public ReadableArray getArray(int index) {
            return new JsArray((List<?>) items.get(index));
        }

        @Override
        public ReadableMap getMap(int index) {
            return (ReadableMap) items.get(index);
        }

        @Override
        public ReadableType getType(int index) {
            return typeOf(items.get(index));
        }
    }
}
