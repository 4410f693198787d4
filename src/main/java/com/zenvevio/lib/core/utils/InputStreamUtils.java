package com.zenvevio.lib.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class InputStreamUtils {

    private InputStreamUtils() {
    }

    /** Reads the stream to its end and closes it; a null stream (resource not found) is a read failure. */
    public static byte[] InputStreamTOByte(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no input stream");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
