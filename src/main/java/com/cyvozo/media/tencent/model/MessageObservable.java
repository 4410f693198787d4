package com.cyvozo.media.tencent.model;

import com.tencent.livesdk.ILVLiveConfig;

/**
 * The live-room message listener registered with ILVLiveConfig at application init.
 */
public class MessageObservable implements ILVLiveConfig.ILVLiveMsgListener {

    private static final MessageObservable instance = new MessageObservable();

    private MessageObservable() {
    }

    public static MessageObservable getInstance() {
        return instance;
    }
}
