/*
 * Plain event holder whose single flag selects showing or hiding.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：白板是否显示课件
 */
public class UploadPPT {
    public boolean isShow;
}
