// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry serves.
// Only the event calls that AgentConstant makes. Nothing is sent anywhere: each event is written to logcat.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> map) {
        Log.d(TAG, "event " + eventId + (label == null ? "" : " label=" + label) + (map == null ? "" : " " + map));
    }
}
