/*
 * Collects device attributes into a string map keyed by ZMTrackerConst names: SDK and OS identity,
 * manufacturer and model, screen size, carrier, device ID and language. A new instance holds an
 * empty map until init runs. init writes each key and substitutes "UNKNOWN" where a value is
 * missing. getConfig returns that same map object, not a copy.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyvozo.tracker2.am.base.helper.DeviceInfoHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerConst;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackerDeviceInfo {

    private Map<String, String> config;

    public TrackerDeviceInfo() {
        config = new HashMap<>();
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void init(Context context) {
        config.put(ZMTrackerConst.SDK, "ZM Tracker2 Android");
        config.put(ZMTrackerConst.SDK_VERSION, ZMTrackerConst.TRACKER_SDK_VERSION);
        config.put(ZMTrackerConst.OS, "Android");
        config.put(ZMTrackerConst.OS_VERSION,
                Build.VERSION.RELEASE == null ?
                        "UNKNOWN" : Build.VERSION.RELEASE);
        config.put(ZMTrackerConst.DEVICE_MANUFACTURER,
                Build.MANUFACTURER == null ?
                        "UNKNOWN" : Build.MANUFACTURER);

        // The model is trimmed; a null or empty model becomes "UNKNOWN".
        config.put(ZMTrackerConst.DEVICE_MODEL, TextUtils.isEmpty(Build.MODEL)
                ? "UNKNOWN" : Build.MODEL.trim());

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + metrics.heightPixels);
        config.put(ZMTrackerConst.SCREEN_WIDTH, "" + metrics.widthPixels);
        // On API 17 and later, the height is replaced by the display's real height from
        // getRealSize, while the width keeps the DisplayMetrics value. If that lookup throws, the
        // metrics height is written back.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            try {
                WindowManager windowManager = (WindowManager) context.
                        getSystemService(Context.WINDOW_SERVICE);
                Point point = new Point();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getRealSize(point);
                    config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + point.y);
                }

            } catch (Exception e) {
                config.put(ZMTrackerConst.SCREEN_HEIGHT, "" + metrics.heightPixels);
            }
        }

        String carrier = DeviceInfoHelper.getCarrier(context);
        // CARRIER is added only when a name was found, so the map may lack this key entirely.
        if (!TextUtils.isEmpty(carrier)) {
            config.put(ZMTrackerConst.CARRIER, carrier);
        }

        String androidID = DeviceInfoHelper.getAndroidID(context);
        // Both null and empty results from getAndroidID fall back to "UNKNOWN".
        if (!TextUtils.isEmpty(androidID)) {
            config.put(ZMTrackerConst.DEVICE_ID, androidID);
        } else {
            config.put(ZMTrackerConst.DEVICE_ID, "UNKNOWN");
        }

        String language = "UNKNOWN";
        try {
            // Two-letter language code of the default locale, such as "en"; "UNKNOWN" is kept if
            // this throws.
            language = Locale.getDefault().getLanguage();
        }catch (Exception e){
            e.printStackTrace();
        }

        config.put(ZMTrackerConst.OS_LANGUAGE, language);

    }

}
