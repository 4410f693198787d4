/*
 * Registers a receiver for the system dialog-close broadcast between startWatch and stopWatch. It
 * calls the listener only when the reason extra names the Home key. The watching flag pairs
 * registration with unregistration.
 */
package com.zenvevio.lib.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the Home key (the system closes its dialogs with reason "homekey") while
 * watching.
 */
public class HomeKeyService {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private final Context context;
    private OnHomePressedListener listener;
    /**
     * Prevents a second registration and an unregister of a receiver that was never registered;
     * the second would throw IllegalArgumentException.
     */
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three checks must pass. Other close reasons and a missing listener are ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
                    && listener != null) {
                listener.onHomePressed();
            }
        }
    };

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    public HomeKeyService(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        // A null context makes startWatch do nothing, so stopWatch does nothing too.
        if (!watching && context != null) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            // Must run on the same context that registered the receiver.
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
