/*
 * Pairs a rendering SurfaceView, reachable both as the public field and through getSurfaceView,
 * with a string identifier that stays null until setIdentifier is called.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

public class BaseILiveRootView {

    private String identifier;
    //渲染画面SurfaceView
    public SurfaceView surfaceView;

    /**
     * 获取渲染画面SurfaceView
     */
    public SurfaceView getSurfaceView(){
        return surfaceView;
    }

    /**
     * 获取ID
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * 设置ID
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * 设置画面是否需要旋转,此处不做处理
     */
    public void setRotate(boolean rotate){

    }
}
