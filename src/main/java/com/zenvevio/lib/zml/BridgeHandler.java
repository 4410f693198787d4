/*
 * Called with the page's data string, which may be null.
 */
package com.zenvevio.lib.zml;

/**
 * 供页面调用的原生处理器（BridgeWebView.registerHandler 注册）。function 把回复送回页面。
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
