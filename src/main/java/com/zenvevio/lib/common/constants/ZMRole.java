package com.zenvevio.lib.common.constants;

/**
 * Roles of the users in a live lesson, as the socket's user events carry them.
 */
public class ZMRole {
    public static final String TEACHER = "teacher";
    public static final String WATCHER = "watcher";
    /** roleName (display name) of a technical-support watcher */
    public static final String TECHNICAL_SUPPORT = "技术支持";

    public static boolean isTeacher(String role) {
        return TEACHER.equals(role);
    }

    public static boolean isWatcher(String role) {
        return WATCHER.equals(role);
    }

    public static boolean isTechnicalSupport(String roleName) {
        return TECHNICAL_SUPPORT.equals(roleName);
    }
}
