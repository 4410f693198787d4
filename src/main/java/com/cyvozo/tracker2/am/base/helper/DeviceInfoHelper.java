/*
 * Reads two device identifiers for the tracker's device data: a carrier name taken from the SIM
 * subscriber ID, and the Settings Android ID. getCarrier first checks the phone-state permission
 * before it touches TelephonyManager. It then passes a non-empty subscriber ID to
 * operatorToCarrier and returns null for every other outcome. Both public methods catch their own
 * exceptions, so callers never receive one.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {

    /**
     * Keys are five-character prefixes matched against the start of the subscriber ID, and values
     * are carrier names. Every key has the same length and all keys differ, so at most one entry
     * can match, and the HashMap's unordered iteration never changes the result.
     */
    private static final Map<String, String> sCarrierMap = new HashMap<String,String>() {{
        put("46000", "中国移动");
        put("46002", "中国移动");
        put("46007", "中国移动");
        put("46008", "中国移动");
        put("46001", "中国联通");
        put("46006", "中国联通");
        put("46009", "中国联通");
        put("46003", "中国电信");
        put("46005", "中国电信");
        put("46011", "中国电信");
    }};

    public static String getCarrier(Context context) {
        try {
            boolean hasPermission = checkHasPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (hasPermission) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.
                            getSystemService(Context.TELEPHONY_SERVICE);

                    if (telephonyManager != null) {
                        String operator = telephonyManager.getSubscriberId();
                        // A null or empty subscriber ID falls through to the null return rather
                        // than being mapped to the fallback name.
                        if (!TextUtils.isEmpty(operator)) {
                            return operatorToCarrier(operator);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception from the permission check counts as not granted, so getCarrier then returns
     * null.
     */
    private static boolean checkHasPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }catch (Exception e){
            return false;
        }
    }


    /**
     * 根据 operator 判断运营商
     */
    private static String operatorToCarrier(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return "其他";
        }
        // For example, an ID beginning "46001" matches only key "46001" and returns its value; an
        // ID that matches no key returns "其他".
        for (Map.Entry<String, String> entry : sCarrierMap.entrySet()) {
            if (operator.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "其他";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        // Returns "" if the lookup throws; a null from Settings is passed through unchanged, and
        // the caller treats both as missing.
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }

        return androidID;
    }
}
