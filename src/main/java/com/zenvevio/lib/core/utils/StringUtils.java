package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Random;

public final class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    private StringUtils() {
    }

    /** Only null and "" are empty; whitespace is not. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEquals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /** A string of {@code length} random lower-case letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Text with [start,end) set to the size of dimension resource {@code sizeRes}. */
    public static SpannableStringBuilder setSpanSizeString(Context context, String text, int start, int end, int sizeRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(sizeSpan(context, sizeRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Text with [start,end) coloured by colour resource {@code colorRes}. */
    public static SpannableStringBuilder setSpanCorlorString(Context context, String text, int start, int end, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(colorSpan(context, colorRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Text with [start,end) sized by {@code sizeRes} and coloured by {@code colorRes}. */
    public static SpannableStringBuilder setSpanSizeAndColorString(Context context, String text, int start, int end, int sizeRes, int colorRes) {
        SpannableStringBuilder builder = setSpanSizeString(context, text, start, end, sizeRes);
        builder.setSpan(colorSpan(context, colorRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** As {@link #setSpanSizeAndColorString}, and the range is bold. */
    public static SpannableStringBuilder setSpanSizeColorBoldString(Context context, String text, int start, int end, int sizeRes, int colorRes) {
        SpannableStringBuilder builder = setSpanSizeAndColorString(context, text, start, end, sizeRes, colorRes);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    static AbsoluteSizeSpan sizeSpan(Context context, int sizeRes) {
        return new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeRes));
    }

    static ForegroundColorSpan colorSpan(Context context, int colorRes) {
        return new ForegroundColorSpan(context.getResources().getColor(colorRes));
    }
}
