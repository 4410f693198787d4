/*
 * Receives a reply string, which is null when the other side sent none.
 */
package com.zenvevio.lib.zml;

/**
 * JS 桥的应答：收到对方对一次调用的回复。
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
