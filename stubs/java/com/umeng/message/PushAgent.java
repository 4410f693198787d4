// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push). The served SDK needs its native library and its
// classes fail the JVM's bytecode verifier, so it can't run here. No push channel exists on this host: the device
// has no registration id, registration reports failure, and aliases/tags are refused through their callbacks.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Empty until the device has registered with a push channel, which never happens here. */
    public String getRegistrationId() {
        return "";
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push channel on this host");
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "not registered");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "not registered");
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
