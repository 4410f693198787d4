/*
 * Web client for a bridge-enabled web view. After each page load it notifies the page's JavaScript
 * through the bridge, and it declines every page with an SSL certificate error. URL loading is
 * left to the parent client.
 */
package com.zenvevio.lib.zml;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public class DefaultWebClient extends BridgeWebViewClient {

    private BridgeWebView webZml;

    public DefaultWebClient(BridgeWebView webView) {
        super(webView);
        webZml = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Fires the JavaScript handler named WebViewdidFinish with a fixed greeting string; the
        // empty callback ignores any reply.
        webZml.callHandler("WebViewdidFinish", "hello Android", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError
            sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // Reject pages whose certificate fails validation
        sslErrorHandler.cancel();
    }
}
