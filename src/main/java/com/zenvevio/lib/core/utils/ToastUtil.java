package com.zenvevio.lib.core.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context of {@link Utils}. Callable from any thread: off the main
 * thread the toast is posted to it.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** Network state notices (mobile data, no connection): shown long so they are read. */
    public static void showNetToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, duration).show();
        } else {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), msg, duration).show();
                }
            });
        }
    }
}
