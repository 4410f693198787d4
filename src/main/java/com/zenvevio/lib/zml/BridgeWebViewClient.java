/*
 * Links page loads to the bridge: after the default handling, each finished load makes
 * BridgeWebView inject its script and send any queued messages.
 */
package com.zenvevio.lib.zml;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * BridgeWebView 的 WebViewClient：页面加载完成时注入 JS 桥并发出加载前排队的消息。子类须调用 super.onPageFinished。
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
