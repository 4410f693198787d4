/*
 * Registers a connectivity receiver for the lifetime of the service. It answers each change with
 * its own broadcast carrying a computed status. The status comes from the active network: none,
 * Wi-Fi, or any other connected type.
 */
package com.zenvevio.lib.common.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * Watches connectivity while started and broadcasts "com.text.android.network.state" with the
 * Integer extra "networkStatus": 1 mobile data, 2 Wi-Fi, 3 no connection.
 */
public class NetworkStateService extends Service {
    public static final String ACTION = "com.text.android.network.state";
    public static final String EXTRA_STATUS = "networkStatus";
    public static final int STATUS_MOBILE = 1;
    public static final int STATUS_WIFI = 2;
    public static final int STATUS_NONE = 3;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Intent state = new Intent(ACTION);
                // The status is boxed, so readers get an Integer extra.
                state.putExtra(EXTRA_STATUS, Integer.valueOf(currentStatus(context)));
                sendBroadcast(state);
            }
        }
    };

    /**
     * Static and package-private, so other classes in this package can read the status without a
     * broadcast.
     */
    static int currentStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager, no active network, or a network that is not yet connected all count as no
        // connection.
        if (info == null || !info.isConnected()) return STATUS_NONE;
        // Every connected type other than Wi-Fi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATUS_WIFI : STATUS_MOBILE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }
}
