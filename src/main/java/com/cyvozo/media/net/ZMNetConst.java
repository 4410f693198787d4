/*
 * Shared key names. LogUploadHelper uses them to pass upload settings between methods, and some of
 * them also serve as signed form field names.
 */
package com.cyvozo.media.net;

public class ZMNetConst {
    public static final String SESSION_ID = "sessionId";
    public static final String URL = "url";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String LESSON_UID = "lessonUid";
    public static final String PLATFORM = "platform";
    public static final String API_VERSION = "Api_Version";
}
