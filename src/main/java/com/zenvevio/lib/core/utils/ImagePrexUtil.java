package com.zenvevio.lib.core.utils;

/**
 * Makes a picture or link address from the server loadable: an http(s) address is kept, one
 * without a scheme ("//host/a.png" or "www.host/a.png") gets "http:"/"http://" in front, and
 * anything else (empty, a bare name) gives "".
 */
public final class ImagePrexUtil {

    private ImagePrexUtil() {
    }

    public static String ImageUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        String lower = u.toLowerCase();
        if ((lower.startsWith("http://") && u.length() > 7) || (lower.startsWith("https://") && u.length() > 8)) {
            return u;
        }
        if (u.startsWith("//") && u.length() > 2) {
            return "http:" + u;
        }
        if (lower.startsWith("www.")) {
            return "http://" + u;
        }
        return "";
    }
}
