/*
 * Lazily created singleton that fills the engine-config hook for a backend with nothing to
 * prepare. Its init only writes a log line, so it can run any number of times.
 */
package com.cyvozo.media.talkcloud;

import android.app.Application;

import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaEngineConfig;

/**
 * The talkcloud SDK is not part of this build, so there is nothing to set up.
 */
public class ZMMediaEngineConfigOfTalkcloud implements ZMMediaEngineConfig {

    private static volatile ZMMediaEngineConfigOfTalkcloud instance;

    private ZMMediaEngineConfigOfTalkcloud() {
    }

    public static ZMMediaEngineConfigOfTalkcloud getInstance() {
        // The outer null check skips the lock once the instance exists; the inner one, under the
        // lock, stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ZMMediaEngineConfigOfTalkcloud.class) {
                if (instance == null) {
                    instance = new ZMMediaEngineConfigOfTalkcloud();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {
        Dog.i("talkcloud application init ok");
    }
}
