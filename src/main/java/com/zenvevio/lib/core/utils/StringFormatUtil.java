/*
 * Builds styled text from a fixed string. setHigh and setSize store a target substring with a
 * colour or dimension resource. fillColor and fontSize then span every non-overlapping occurrence
 * of that substring in one shared SpannableStringBuilder. Each setter must come before its fill
 * call, and repeated calls add spans to the same result, so colour and size can combine.
 */
package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Highlights parts of a text: {@code setHigh(part, colour).fillColor()} colours every occurrence of
 * the part, {@code setSize(part, dimen).fontSize()} sizes it; the spans add up in
 * {@link #getResult()}.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeText;
    private final SpannableStringBuilder result;
    private String highText;
    private int colorRes;
    private String sizeText;
    private int sizeRes;

    public StringFormatUtil(Context context, String wholeText) {
        this.context = context;
        // Null text becomes empty, so the later indexOf calls need no null check.
        this.wholeText = wholeText == null ? "" : wholeText;
        this.result = new SpannableStringBuilder(this.wholeText);
    }

    public StringFormatUtil setHigh(String highText, int colorRes) {
        this.highText = highText;
        this.colorRes = colorRes;
        return this;
    }

    public StringFormatUtil setSize(String sizeText, int sizeRes) {
        this.sizeText = sizeText;
        this.sizeRes = sizeRes;
        return this;
    }

    public StringFormatUtil fillColor() {
        // An unset or empty target is skipped, since with "" indexOf would keep returning the same
        // index and the loop would never advance.
        if (!StringUtils.isEmpty(highText)) {
            // The search resumes after the end of each match, so matches never overlap, e.g. "aa"
            // in "aaaa" spans 0-2 and 2-4.
            for (int i = wholeText.indexOf(highText); i >= 0; i = wholeText.indexOf(highText, i + highText.length())) {
                result.setSpan(StringUtils.colorSpan(context, colorRes), i, i + highText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public StringFormatUtil fontSize() {
        if (!StringUtils.isEmpty(sizeText)) {
            for (int i = wholeText.indexOf(sizeText); i >= 0; i = wholeText.indexOf(sizeText, i + sizeText.length())) {
                // A new span is made for each occurrence, because setting the same span object
                // again would move it rather than add another.
                result.setSpan(StringUtils.sizeSpan(context, sizeRes), i, i + sizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        // The same builder is returned each time, so later fill calls still change what an earlier
        // caller received.
        return result;
    }
}
