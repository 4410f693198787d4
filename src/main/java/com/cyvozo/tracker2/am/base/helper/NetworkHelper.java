/*
 * Reads the active connection from the system ConnectivityManager and turns it into either a label
 * or a connected flag. Both public methods go through activeNetwork, which yields null for a
 * missing context or service. Both also catch any exception, so callers never see a failure from
 * this path.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyvozo.tracker2.am.base.ZMTracker;

/**
 * Network state for tracker events and uploads.
 */
public class NetworkHelper {

    /**
     * "WIFI", "2G", "3G", "4G", "MOBILE", or "NONE" without a connection ("UNKNOWN" if it can't be read).
     */
    public static String networkType(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            if (info == null || !info.isConnected()) return "NONE";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
            // Connected transports other than Wi-Fi and mobile, such as Ethernet, report UNKNOWN
            // rather than NONE.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) return "UNKNOWN";
            // Maps the radio subtype to a generation: for example HSPA returns 3G and LTE returns
            // 4G. Any subtype not listed here falls through to the generic MOBILE.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * Uses the context that ZMTracker.init stored; false before init.
     */
    public static boolean isNetworkConnected() {
        try {
            NetworkInfo info = activeNetwork(ZMTracker.getInstance().getContext());
            // A network that exists but is still connecting counts as not connected.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
