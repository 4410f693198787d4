package com.cyvozo.media.base;

/**
 * Fields are package-private with no accessors, so only code in this package can read them.
 */
public class AudioVolumeInfo {
    /**
     * User ID of the speaker.
     */
    String uid;
    /**
     * The volume of the speaker.
     */
    int volume;

}
