/*
 * Static helpers for the video player: time text for positions, hiding and showing the action and
 * status bars, and finding the activity behind a context.
 */
package com.zenvevio.lib.videoplayer.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.Locale;

public class VideoUtil {

    /** ms as "mm:ss", or "HH:mm:ss" from one hour on; e.g. 125000 gives "02:05". */
    public static String formatTime(long ms) {
        // Zero and negative times both show as "00:00".
        if (ms <= 0) {
            return "00:00";
        }
        long seconds = ms / 1000;
        // Example: 3725000 ms is 3725 s, so h=1, m=2, s=5, giving "01:02:05"; hours are not capped
        // at two digits.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Hides the action bar and the status bar of the context's activity. */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // Without the animation the bar disappears at once, before the layout changes.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
        // FLAG_FULLSCREEN hides the status bar; showActionBar clears it again.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; an application context or any
     * non-wrapper yields null.
     */
    static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
