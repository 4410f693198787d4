/*
 * Shared string constants: map keys for the join info built by ZMMediaChannel and ZMMediaRoom,
 * plus role, lesson type and video profile values. All are strings, so they must be compared with
 * equals.
 */
package com.cyvozo.media.base;

public class ZMMediaConst {

    /**
     * ZMMediaChannel writes the keys from KEY_UID through KEY_VIDEO_PROFILE; ZMMediaRoom writes
     * only uid, mobile and roomId.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_ROOMID = "roomId";
    public static final String KEY_PSWD = "pswd";
    public static final String KEY_SERVICE_URL = "serviceUrl";
    public static final String KEY_LESSON_TYPE = "lessonType";
    public static final String KEY_ROLE = "role";
    public static final String KEY_LIVE_BROADCASTER = "live_broadcaster";
    public static final String KEY_VIDEO_PROFILE = "video_profile";
    public static final String KEY_VENDORKEY  = "VendorKey";
    public static final String KEY_USERID = "userid";
    public static final String KEY_EXTENSIONID = "extensionId";

    /**
     * equals must match "1vMulti" exactly, capital M included.
     */
    public static final String LESSON_TYPE_1V1 = "1v1";
    public static final String LESSON_TYPE_1VMULTI = "1vMulti";

    public static final String ROLE_TEACHER = "teacher";
    public static final String ROLE_STUDENT = "student";
    /**
     * ROLE_IT_SUPPORT and ROLE_WATCHER are the same string, so a role of either one makes
     * DefaultMediaProcessor.checkRole set its watcher flag.
     */
    public static final String ROLE_IT_SUPPORT = "watcher";
    public static final String ROLE_WATCHER = "watcher";
    public static final String ROLE_SELLER = "seller";

    /**
     * Video profile codes are strings read back by DefaultMediaProcessor.checkVideoProfile;
     * compare them with equals, since string order is not numeric order: "100" sorts before "20".
     */
    public static final String ZM_VIDEO_PROFILE_120P = "0";
    public static final String ZM_VIDEO_PROFILE_120P_3 = "2";
    public static final String ZM_VIDEO_PROFILE_180P = "10";
    public static final String ZM_VIDEO_PROFILE_180P_3 = "12";
    public static final String ZM_VIDEO_PROFILE_180P_4 = "13";
    public static final String ZM_VIDEO_PROFILE_240P = "20";
    public static final String ZM_VIDEO_PROFILE_240P_3 = "22";
    public static final String ZM_VIDEO_PROFILE_240P_4 = "23";
    public static final String ZM_VIDEO_PROFILE_360P = "30";
    public static final String ZM_VIDEO_PROFILE_360P_3 = "32";
    public static final String ZM_VIDEO_PROFILE_360P_4 = "33";
    public static final String ZM_VIDEO_PROFILE_360P_6 = "35";
    public static final String ZM_VIDEO_PROFILE_360P_7 = "36";
    public static final String ZM_VIDEO_PROFILE_360P_8 = "37";
    public static final String ZM_VIDEO_PROFILE_360P_9 = "38";
    public static final String ZM_VIDEO_PROFILE_360P_10 = "39";
    /**
     * This 360P code is "100", while the other 360P codes run from "30" to "39", and the 1440P
     * codes share the 6x range with 1080P, so a resolution cannot be read from the tens digit.
     */
    public static final String ZM_VIDEO_PROFILE_360P_11 = "100";
    public static final String ZM_VIDEO_PROFILE_480P = "40";
    public static final String ZM_VIDEO_PROFILE_480P_3 = "42";
    public static final String ZM_VIDEO_PROFILE_480P_4 = "43";
    public static final String ZM_VIDEO_PROFILE_480P_6 = "45";
    public static final String ZM_VIDEO_PROFILE_480P_8 = "47";
    public static final String ZM_VIDEO_PROFILE_480P_9 = "48";
    public static final String ZM_VIDEO_PROFILE_480P_10 = "49";
    public static final String ZM_VIDEO_PROFILE_720P = "50";

    public static final String ZM_VIDEO_PROFILE_720P_3 = "52";
    public static final String ZM_VIDEO_PROFILE_720P_5 = "54";
    public static final String ZM_VIDEO_PROFILE_720P_6 = "55";
    public static final String ZM_VIDEO_PROFILE_1080P = "60";

    public static final String ZM_VIDEO_PROFILE_1080P_3 = "62";
    public static final String ZM_VIDEO_PROFILE_1080P_5 = "64";
    public static final String ZM_VIDEO_PROFILE_1440P = "66";
    public static final String ZM_VIDEO_PROFILE_1440P_2 = "67";
    public static final String ZM_VIDEO_PROFILE_4K = "70";
    public static final String ZM_VIDEO_PROFILE_4K_3 = "72";

    public static final String LIVE_BROADCASTER = "1";
}
