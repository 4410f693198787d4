/*
 * Three source names as strings; compare them with equals, not ==.
 */
package com.cyvozo.media.base;

public class ZMMediaSource {

    public static final String TALKCLOUD = "talkcloud";
    public static final String AGORA = "agora";
    public static final String TENCENT = "tencent";

}
