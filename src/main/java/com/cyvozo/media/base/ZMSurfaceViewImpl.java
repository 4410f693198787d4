/*
 * Carries a SurfaceView with the uid and role it belongs to; ZMMediaCallback.onChangeOfSurfaceList
 * receives these in a map keyed by string.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

public class ZMSurfaceViewImpl implements ZMSurfaceView {

    private SurfaceView surfaceView;

    private String role;
    private String uid;

    /**
     * Leaves the view, uid and role null until their setters run.
     */
    public ZMSurfaceViewImpl() {

    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    /**
     * Sets role to "" so getRole never returns null for views built this way.
     */
    public ZMSurfaceViewImpl(SurfaceView surfaceView, String uid) {
        this.surfaceView = surfaceView;
        this.uid = uid;
        this.role = "";
    }

    public ZMSurfaceViewImpl(SurfaceView surfaceView, String uid, String role) {
        this.surfaceView = surfaceView;
        this.uid = uid;
        this.role = role;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
