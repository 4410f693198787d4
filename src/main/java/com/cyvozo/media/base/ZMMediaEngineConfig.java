package com.cyvozo.media.base;

import android.app.Application;

/**
 * Application-level set-up of one backend, run by ZMMediaEngine.init for each supported engine.
 */
public interface ZMMediaEngineConfig {
    void init(Application application);
}
