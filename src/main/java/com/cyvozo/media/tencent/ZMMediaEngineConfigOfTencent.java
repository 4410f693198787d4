/*
 * Provides a lazily created, process-wide singleton that runs the Tencent SDK start-up for an
 * Application. It first initializes the base SDK, then configures the live manager with the shared
 * MessageObservable as its message listener.
 */
package com.cyvozo.media.tencent;

import android.app.Application;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaEngineConfig;
import com.cyvozo.media.tencent.model.MessageObservable;

public class ZMMediaEngineConfigOfTencent implements ZMMediaEngineConfig {

    private ZMMediaEngineConfigOfTencent() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ZMMediaEngineConfigOfTencent instance = null;

    public static ZMMediaEngineConfigOfTencent getInstance() {
        if (instance == null) {
            synchronized (ZMMediaEngineConfigOfTencent.class) {
                if (instance == null) {
                    instance = new ZMMediaEngineConfigOfTencent();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {
        // Any exception during start-up is printed and logged but not rethrown, so callers cannot
        // tell a failed init from a successful one.
        try {
            int configOfTencentAppId = 0;
            int configOfTencentAccountType = 0;
            //初始化 SDK
            ILiveSDK.getInstance().initSdk(application, configOfTencentAppId, configOfTencentAccountType);
            //直播间注册监听
            ILVLiveConfig liveConfig = new ILVLiveConfig()
                    .setLiveMsgListener(MessageObservable.getInstance());
            // Runs only after initSdk has returned, so the live manager is configured on an
            // initialized SDK.
            ILVLiveManager.getInstance().init(liveConfig);
            Dog.i("tencent application init ok");
        } catch (Exception e) {
            e.printStackTrace();
            Dog.i("tencent application init error");
        }
    }
}
