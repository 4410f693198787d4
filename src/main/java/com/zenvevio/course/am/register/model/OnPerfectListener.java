package com.zenvevio.course.am.register.model;

/**
 * Result of completing the profile.
 */
public interface OnPerfectListener {
    void perfectSuccess();

    void perfectFail(String errMsg);
}
