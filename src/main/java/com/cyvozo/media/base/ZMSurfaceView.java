/*
 * Marker interface with no members, implemented by ZMSurfaceViewImpl.
 */
package com.cyvozo.media.base;

public interface ZMSurfaceView {
}
