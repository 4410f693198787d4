/*
 * Process-wide singleton that fills the engine-config hook for one media backend. Its init does no
 * set-up and only writes a log line, so calling it any number of times is harmless.
 */
package com.cyvozo.media.agora;

import android.app.Application;

import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaEngineConfig;

/**
 * Agora needs no application-level set-up: each MediaProcessByAgora creates its own RtcEngine.
 */
public class ZMMediaEngineConfigOfAgora implements ZMMediaEngineConfig {

    private static volatile ZMMediaEngineConfigOfAgora instance;

    private ZMMediaEngineConfigOfAgora() {
    }

    public static ZMMediaEngineConfigOfAgora getInstance() {
        // Double-checked locking: volatile makes the object built under the class lock visible to
        // threads that skip the lock on the fast path.
        if (instance == null) {
            synchronized (ZMMediaEngineConfigOfAgora.class) {
                if (instance == null) {
                    instance = new ZMMediaEngineConfigOfAgora();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {
        Dog.i("agora application init ok");
    }
}
