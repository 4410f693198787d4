package com.zenvevio.lib.core.utils;

import java.util.regex.Pattern;

public final class RegexUtil {

    /** A mainland mobile number: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Chinese characters and Latin letters only ("中英文"). */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

    private RegexUtil() {
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Whether the name holds only Chinese characters and Latin letters; the length rule is the caller's. */
    public static boolean IsRegex(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /** Same rule as {@link #IsRegex(String)}. */
    public static boolean isRegexName(String name) {
        return IsRegex(name);
    }
}
