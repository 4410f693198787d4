/*
 * Wraps a CountDownTimer that writes the remaining whole seconds into a TextView through
 * TimeUtils.formatTimeValue on each tick, and writes zero on finish. The constructor shows the
 * starting value at once, so the view is filled before start is called. start and cancel only
 * forward to the timer.
 */
package com.zenvevio.lib.core.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Counts down to a start, showing the time left in the TextView as "HH:mm:ss". */
public class DownTimeUtil {

    private final TextView textView;
    private final CountDownTimer timer;

    public DownTimeUtil(long millisInFuture, int countDownInterval, TextView textView) {
        this.textView = textView;
        // A negative duration is clamped to 0, so the timer finishes at once and the view shows
        // zero.
        this.timer = new CountDownTimer(Math.max(millisInFuture, 0), countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        };
        show(Math.max(millisInFuture, 0));
    }

    private void show(long millis) {
        // Milliseconds are truncated to whole seconds, e.g. 59999 ms becomes 59.
        textView.setText(TimeUtils.formatTimeValue((int) (millis / 1000)));
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
