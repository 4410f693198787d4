package com.cyvozo.media.talkcloud;

import android.app.Activity;

import com.cyvozo.media.base.DefaultMediaProcessor;
import com.cyvozo.media.base.Dog;

import java.util.HashMap;

/**
 * Talkcloud channel. The talkcloud SDK is not part of this build, so every media call keeps
 * DefaultMediaProcessor's do-nothing behaviour; only the channel name and role are kept.
 */
public class MediaProcessByTalkcloud extends DefaultMediaProcessor {
    private static final String TAG = "talkcloudProcessor";

    public MediaProcessByTalkcloud(Activity activity, HashMap<String, String> channelInfo) {
        super("talkcloud");
        Dog.i(TAG, "init processor,map->" + channelInfo);
        checkRole(channelInfo);
    }
}
