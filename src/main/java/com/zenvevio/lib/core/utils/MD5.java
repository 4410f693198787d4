/*
 * Hashes text to a lower-case hexadecimal MD5 string.
 */
package com.zenvevio.lib.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5() {
    }

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String getStringMD5(String text) {
        try {
            // String.valueOf turns null into the text "null", so a null input hashes those four
            // characters instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff gives 0..255 and %02x pads to two digits, e.g. 10 becomes "0a", so the
                // result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
