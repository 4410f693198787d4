/*
 * Shared constants for the tracker: numeric record-type codes, the string flags for untimed versus
 * timed events, the SDK version reported with device data, and the property keys under which
 * device attributes are stored.
 */
package com.cyvozo.tracker2.am.base.helper;

public class ZMTrackerConst {
    public final static int ZM_TRACKER_TYPE_DEVICE = 1;
    public final static int ZM_TRACKER_TYPE_EVENT = 2;
    public final static int ZM_TRACKER_TYPE_PAGE = 3;

    /**
     * 事件类型,0事件(无持续时间)，1有时间
     */
    public final static String ZM_TRACKER_EVENT_TYPE_EVENT_VALUE = "0";
    public final static String ZM_TRACKER_EVENT_TYPE_TIME_VALUE = "1";

    public static final String TRACKER_SDK_VERSION = "2";

    /**
     * The "$"-prefixed keys are the ones TrackerDeviceInfo fills; the unprefixed keys are not used
     * by any code shown here.
     */
    public static final String

            SDK = "$sdk",
            SDK_VERSION = "$sdk_version",
            OS = "$os",
            OS_VERSION = "$os_version",
            OS_LANGUAGE = "$os_language",
            DEVICE_MANUFACTURER = "$device_manufacturer",
            DEVICE_MODEL = "$device_model",
            DEVICE_ID = "$device_id",
            SCREEN_HEIGHT = "$screen_height",
            CARRIER = "$carrier",
            SCREEN_WIDTH = "$screen_width",
            APP_VERSION = "app_version",
            USER_ID = "user_id",
            APP_ID = "app_id",
            CHANNEL_ID = "channelId",
            PLATFORM = "platform"
                    ;

}
