/*
 * Carries a JSON message protocol between native code and the page, in both directions. Outgoing
 * calls and replies pass through queueMessage, which holds them until the first finished page load
 * and afterwards sends them at once through dispatchMessage. Incoming text arrives on JsReceiver,
 * moves to the main thread and is routed by handleMessageFromJs. A message goes either to a
 * waiting CallBackFunction or to a registered BridgeHandler. responseCallbacks holds native calls
 * still waiting for a page reply, and messageHandlers holds the names the page may call.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开启 JavaScript 的 X5 WebView，带 JS 桥（页面端为 window.WebViewJavascriptBridge：registerHandler、callHandler、init）。
 * 消息是 JSON：调用 {handlerName, data, callbackId}，回复 {responseId, responseData}。
 * 页面 → 原生经 addJavascriptInterface 的 {@value #JS_INTERFACE}.send(json)；原生 → 页面经 evaluateJavascript
 * 调 WebViewJavascriptBridge._handleMessageFromNative(json)。第一次页面加载完成前发出的消息先排队。
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    public static final String JS_INTERFACE = "WebViewJavascriptBridgeNative";
    /**
     * The script returns at once if the bridge object already exists, so injecting it again on a
     * later load keeps the page's handlers; it ends by firing a WebViewJavascriptBridgeReady
     * event.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "function callHandler(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);}"
            + "function handle(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=handlers[m.handlerName]||defaultHandler;if(h)h(m.data,reply);}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},callHandler:callHandler,_handleMessageFromNative:handle};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only until the first onPageLoaded; null afterwards means messages go out at once.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Pre-incremented, so the first native callback id is JAVA_CB_1.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Scripts must be enabled for both the injected bridge and the interface calls.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
        // The bridge installs only through this client's onPageFinished; a client set later must
        // extend BridgeWebViewClient and call super.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /**
     * 调用页面注册的处理器；callBack 收到页面的回复，可为 null。
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId);
                // The callback is stored before the message is sent, so a reply matched by
                // responseId can find it.
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueMessage(message);
    }

    /**
     * 页面加载完成（BridgeWebViewClient）：注入 JS 桥，发出排队的消息。
     */
    void onPageLoaded() {
        // Injected before the flush so that _handleMessageFromNative exists when the queued calls
        // run.
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> pending = startupMessages;
        // Cleared before the loop; from here on queueMessage dispatches directly.
        startupMessages = null;
        if (pending != null) {
            for (JSONObject message : pending) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // quote turns the JSON text into a JavaScript string literal, which the page's handler
        // turns back into an object with JSON.parse.
        final String js = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        // evaluateJavascript is issued on the main looper's thread, directly when the caller is
        // already there.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    /**
     * 页面发来的消息：对原生调用的回复，或对原生处理器的调用。
     */
    private void handleMessageFromJs(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "bad bridge message: " + json);
            return;
        }
        String responseId = message.optString("responseId");
        // optString returns an empty string for a missing key, so only replies take this branch.
        if (!responseId.isEmpty()) {
            // Removing the callback makes it fire at most once; an unknown or repeated id is
            // ignored.
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                // JSON null or a missing value becomes null; any other value becomes its string
                // form, e.g. a number 5 gives "5".
                function.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // Without a callbackId the page expects no answer, so calling reply does nothing.
                if (callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Replies go through the same queue as calls.
                queueMessage(response);
            }
        };
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler != null) {
            // As with replies, null or missing data gives null, and an object from the page
            // arrives as its JSON text.
            handler.handler(message.isNull("data") ? null : message.optString("data"), reply);
        } else {
            // If the page passed a callback, it then never receives an answer.
            Log.w(TAG, "no handler for " + message.optString("handlerName"));
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 页面端通过 window.{@value #JS_INTERFACE}.send(json) 调用；在 JS 线程上收到，转到主线程处理。
     */
    public class JsReceiver {
        @JavascriptInterface
        public void send(final String json) {
            // Because of this hop, handlers and reply callbacks always run on the main thread.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
