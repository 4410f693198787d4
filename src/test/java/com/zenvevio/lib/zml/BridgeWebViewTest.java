/*
 * Exercises BridgeWebView's JavaScript bridge in both directions through Robolectric's
 * ShadowWebView. pageCalls acts as the page by sending JSON messages to the injected interface.
 * lastToPage unwraps the JSON that native code last passed to _handleMessageFromNative. The first
 * test runs ZmlUtils through the page-load queue and then through the actions the page sends. The
 * second covers registered handlers with replies, native calls answered by the page, and
 * unregistering.
 */
package com.zenvevio.lib.zml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS bridge of the X5 web view (system WebView under Robolectric, which runs no JavaScript): the test plays the
 * page's part through the injected interface and reads what native code sends to the page from evaluateJavascript.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {
    /**
     * web is the wrapper under test, inner is its system WebView, and shadow inspects inner.
     */
    private BridgeWebView web;
    private android.webkit.WebView inner;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        web = new BridgeWebView(activity);
        inner = (android.webkit.WebView) web.getView();
        shadow = shadowOf(inner);
    }

    /** The page calls a native handler: {handlerName, data, callbackId} as WebViewJavascriptBridge.callHandler sends it. */
    private void pageCalls(String handler, String data, String callbackId) throws Exception {
        // data is sent as a JSON string, not a nested object, which is the form the handlers
        // receive.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        ((BridgeWebView.JsReceiver) shadow.getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(message.toString());
    }

    /** The message that native code last handed to WebViewJavascriptBridge._handleMessageFromNative. */
    private JSONObject lastToPage() throws Exception {
        String js = shadow.getLastEvaluatedJavascript();
        // On failure the message is the script itself.
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        // The prefix holds no '(' of its own, so the first '(' opens the call and the last ')'
        // closes it.
        String literal = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        // The argument is a quoted JSON string holding JSON. JSONTokener turns the literal into
        // that string, and JSONObject then parses it.
        return new JSONObject((String) new JSONTokener(literal).nextValue());
    }

    @Test
    public void zmlCoursewareTalksToThePage() throws Exception {
        assertTrue(web.getSettings().getJavaScriptEnabled());
        final List<String> heard = new ArrayList<>();
        // ZmlUtils is wired to this view, with DefaultWebClient as its client.
        ZmlUtils zml = new ZmlUtils(web, new DefaultWebClient(web), null);
        // The data URL set here comes back to the page in the setPagesUrl action.
        zml.setParams(new ZmlParams.Builder().setUserInfo(new JSONObject().put("id", "7"))
                .setAllUser(new JSONArray()).setDataUrl("http://zml.example/data/42.json").build());
        zml.receiveData(new OnZmlHandleListener() {
            public void getHeightRatio(double yRatio) { heard.add("ratio " + yRatio); }
            public void getTotalPage(int totalPage) { heard.add("pages " + totalPage); }
            public void questionOperation(JSONObject operation) { heard.add("question " + operation); }
            public void scrollDistance(double scrollY) { heard.add("scroll " + scrollY); }
            public void customHandle(String json) { heard.add("custom " + json); }
            public void dataReady() { heard.add("ready"); }
        });
        web.loadUrl("http://zml.example/class");
        // nothing reaches the page before it has loaded; on load the bridge script goes in, then the queued call
        zml.sendData(ZmlUtils.ZML_SHOW_PAGE, 2);
        assertEquals("http://zml.example/class", shadow.getLastLoadedUrl());
        // Null proves that no script has reached the page yet.
        assertEquals(null, shadow.getLastEvaluatedJavascript());
        // Fires the client installed on the inner view as if the page had loaded.
        shadow.getWebViewClient().onPageFinished(inner, "http://zml.example/class");
        JSONObject finished = lastToPage();
        // The last message sent after load is WebViewdidFinish.
        assertEquals("WebViewdidFinish", finished.getString("handlerName"));

        pageCalls("getActionData", "{\"action\":\"ready\"}", "cb_1");
        // The ready action is answered with getPagesData. Its data is a JSON string whose "data"
        // field is another JSON string holding the url.
        JSONObject pagesUrl = lastToPage();
        assertEquals("getPagesData", pagesUrl.getString("handlerName"));
        JSONObject action = new JSONObject(pagesUrl.getString("data"));
        assertEquals("setPagesUrl", action.getString("action"));
        assertEquals("http://zml.example/data/42.json", new JSONObject(action.getString("data")).getString("url"));

        pageCalls("getActionData", "{\"action\":\"returnPageNumber\",\"data\":5}", "cb_2");
        pageCalls("getActionData", "{\"action\":\"dataReady\"}", "cb_3");
        pageCalls("getActionData", "{\"action\":\"vote\",\"data\":{\"a\":1}}", "cb_4");
        // returnPageNumber reaches getTotalPage and dataReady reaches dataReady. The unknown
        // "vote" action goes whole to customHandle, and the order of calls is kept.
        assertEquals("[pages 5, ready, custom {\"action\":\"vote\",\"data\":{\"a\":1}}]", heard.toString());
    }

    @Test
    public void handlerCallsAndRepliesGoBothWays() throws Exception {
        // as the homework pages: the page calls "hwInteraction" and waits for the answer ...
        web.registerHandler("hwInteraction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The handler replies at once through the callback it is given.
                function.onCallBack("answer to " + data);
            }
        });
        // Marks the page as loaded, so replies go out straight away instead of being queued.
        shadow.getWebViewClient().onPageFinished(inner, "http://h5.example/work");
        pageCalls("hwInteraction", "{\"type\":\"params\"}", "cb_9");
        JSONObject reply = lastToPage();
        // The reply reuses the page's callbackId as responseId.
        assertEquals("cb_9", reply.getString("responseId"));
        assertEquals("answer to {\"type\":\"params\"}", reply.getString("responseData"));

        // ... and the app calls the page's "appToH5Action" and gets the page's answer
        final List<String> answers = new ArrayList<>();
        // callHandler gives the call its own callbackId, which the test reads back from the
        // script.
        web.callHandler("appToH5Action", "{\"type\":\"sheet\"}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        });
        JSONObject call = lastToPage();
        assertEquals("appToH5Action", call.getString("handlerName"));
        assertEquals("{\"type\":\"sheet\"}", call.getString("data"));
        // The page's answer must echo that callbackId as responseId to reach this callback.
        JSONObject pageAnswer = new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "{\"total\":3}");
        ((BridgeWebView.JsReceiver) shadow.getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(pageAnswer.toString());
        assertEquals("[{\"total\":3}]", answers.toString());

        web.unregisterHandler("hwInteraction");
        pageCalls("hwInteraction", "{}", "cb_10");
        // After unregistering, the page's call produces no script at all, so the last one is still
        // the earlier appToH5Action call.
        assertEquals(call.toString(), lastToPage().toString());
    }
}
