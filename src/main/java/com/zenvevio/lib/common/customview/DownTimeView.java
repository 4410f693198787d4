/*
 * Builds a horizontal row of three square cards (hours, minutes, seconds) with a colon between
 * neighbours, all in the constructor. It keeps the parts in arrays so the setters can restyle them
 * later: setTimeBackground sets each card's two halves, setTimeTextColor colours numbers and
 * colons, and setTimeText fills the numbers from a millisecond count.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as hours : minutes : seconds, each number on a two-part (top/bottom) card
 * background.
 */
public class DownTimeView extends LinearLayout {
    /**
     * Index 0 is hours, 1 minutes and 2 seconds; tops and bottoms are indexed the same way per
     * card.
     */
    private final TextView[] numbers = new TextView[3];
    private final View[] tops = new View[3];
    private final View[] bottoms = new View[3];
    private final TextView[] colons = new TextView[2];

    public DownTimeView(Context context) {
        this(context, null);
    }

    public DownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Cards are square, 26 dp a side.
        int cell = dp(26);
        for (int i = 0; i < 3; i++) {
            FrameLayout card = new FrameLayout(context);
            LinearLayout halves = new LinearLayout(context);
            halves.setOrientation(VERTICAL);
            tops[i] = new View(context);
            bottoms[i] = new View(context);
            // Zero height with weight 1 on both halves splits the card evenly, e.g. 26 dp into two
            // 13 dp halves.
            halves.addView(tops[i], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            halves.addView(bottoms[i], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            card.addView(halves, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            numbers[i] = new TextView(context);
            numbers[i].setGravity(Gravity.CENTER);
            numbers[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            numbers[i].setText("00");
            // Added after the halves, so the FrameLayout draws the number over both backgrounds.
            card.addView(numbers[i], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(card, new LayoutParams(cell, cell));
            if (i < 2) {
                colons[i] = new TextView(context);
                colons[i].setText(":");
                colons[i].setPadding(dp(3), 0, dp(3), 0);
                addView(colons[i]);
            }
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 26 dp at density 1.5 gives 39.0 + 0.5, cast to 39.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTimeBackground(int topRes, int bottomRes) {
        for (int i = 0; i < 3; i++) {
            tops[i].setBackgroundResource(topRes);
            bottoms[i].setBackgroundResource(bottomRes);
        }
    }

    public void setTimeTextColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        for (TextView number : numbers) number.setTextColor(color);
        for (TextView colon : colons) colon.setTextColor(color);
    }

    /**
     * Shows the time left, in ms; a negative value shows 00:00:00.
     */
    public void setTimeText(long millis) {
        // Negative input becomes 0 and the sub-second remainder is dropped; hours are not wrapped
        // at 24, so 3,725,000 ms shows 01:02:05 and 100 hours shows 100.
        long seconds = Math.max(millis, 0) / 1000;
        numbers[0].setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        numbers[1].setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        numbers[2].setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }
}
