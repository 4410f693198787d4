/*
 * Notifications EventHandler raises for a joined user and a first remote frame.
 */
package com.cyvozo.media.agora;

public interface UserChangeListener {
    public void onUserChange(String uid);
    public void onFirstRemoteVideoFrame(String uid);
}
