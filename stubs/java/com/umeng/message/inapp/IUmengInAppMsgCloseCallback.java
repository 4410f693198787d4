// Stand-in for Umeng push's in-app message close callback (see InAppMessageManager).
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
