package com.zenvevio.lib.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** The UTF-8 text of the stream (closed afterwards), or null when it can't be read. */
    public static String inputStreamToString(InputStream in) {
        try {
            return new String(InputStreamUtils.InputStreamTOByte(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
