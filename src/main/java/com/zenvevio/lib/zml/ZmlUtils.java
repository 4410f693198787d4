/*
 * Configures a BridgeWebView and carries two-way messages between the app and the ZML web content.
 * Outgoing messages are JSON objects with action and data keys, sent through the getPagesData
 * handler; incoming ones arrive on the registered getActionData handler and are dispatched by
 * action to an OnZmlHandleListener. Order matters: construct, call setParams, then receiveData,
 * which throws without params. When the page reports ready, the stored user, student, lesson and
 * data URL values are pushed to it.
 */
package com.zenvevio.lib.zml;

import android.util.Log;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ZML工具类
 */
public class ZmlUtils {

    /**
     * Action name that tells the page which zero-based page to show.
     */
    public static final String ZML_SHOW_PAGE = "showPage";
    public static final String ZML_HEIGHT_RATIO = "setHeightRatio";
    public static final String ZML_SCROLL_TOP = "scrollTop";
    private static final String TAG = "ZmlUtils";
    private ZmlParams params;
    private BridgeWebView webZml;

    public ZmlUtils(BridgeWebView webZml, BridgeWebViewClient bridgeWebViewClient, WebChromeClient chromeClient) {
        this.webZml = webZml;
        WebSettings ws = this.webZml.getSettings();
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不支持缩放
        ws.setSupportZoom(false);
        //不显示缩放工具
        ws.setBuiltInZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Caching is off, so each load fetches content afresh.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setMediaPlaybackRequiresUserGesture(false);
        this.webZml.setWebViewClient(bridgeWebViewClient);
        this.webZml.setWebChromeClient(chromeClient);
    }

    public void setParams(ZmlParams params) {
        this.params = params;
    }

    public void receiveData(final OnZmlHandleListener listener) {
        if (params == null) {
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        }
        webZml.registerHandler("getActionData", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // Every incoming message is first echoed unchanged to the page through
                // getPagesData, before it is parsed.
                sendData(data);
                String action = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    action = jsonObject.getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("ready".equals(action)) {
                    //发送userInfo
                    if (params.getUserInfo() != null) {
                        sendData("setUserInfo", params.getUserInfo());
                    }
                    //发送所有学生信息
                    JSONArray allUserInfo = params.getAllUserInfo();
                    if (allUserInfo != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("students", allUserInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendData("setUsersInfo", object);
                    }
                    //发送lessonInfo
                    JSONObject lessonInfo = params.getLessonInfo();
                    if (lessonInfo != null) {
                        sendData("setLessonInfo", lessonInfo);
                    }
                    //发送dataUrl
                    JSONObject object = new JSONObject();
                    try {
                        object.put("url", params.getDataUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendData("setPagesUrl", object.toString());
                } else if ("returnPageNumber".equals(action)) {
                    // A missing or non-numeric data value reports 0 pages.
                    int totalPage = 0;
                    try {
                        totalPage = jsonObject.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.getTotalPage(totalPage);
                } else if (ZML_HEIGHT_RATIO.equals(action)) {
                    //设置宽高比
                    double heightRatio = 1.0;
                    try {
                        heightRatio = jsonObject.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Falls back to a ratio of 1.0 when data is missing or not a number.
                    listener.getHeightRatio(heightRatio);
                } else if (ZML_SCROLL_TOP.equals(action)) {
                    //设置当前滚动高度
                    double pageOffsetHeight = 0;
                    try {
                        pageOffsetHeight = jsonObject.getDouble("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.scrollDistance(pageOffsetHeight);
                } else if ("showPageIndex".equals(action)) {
                    //切换页面
                    int showPageIndex = 0;
                    try {
                        showPageIndex = jsonObject.getInt("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The requested index is sent straight back as a showPage action, so the page
                    // switches without the listener being told.
                    sendData(ZML_SHOW_PAGE, showPageIndex);
                } else if ("questionOperation".equals(action)) {
                    try {
                        // If data is not a JSON object, the listener is not called.
                        listener.questionOperation(jsonObject.getJSONObject("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("dataReady".equals(action)) {
                    //数据操作完成通知
                    listener.dataReady();
                } else {
                    listener.customHandle(data);
                }
            }
        });
    }

    /**
     * 切换dataUrl
     */
    public void switchDataUrl(String dataUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", dataUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData("setPagesUrl", jsonObject.toString());
    }

    /**
     * 通过getPagesData发送数据并输出响应日志
     */
    private void sendData(String data) {
        // Replies from the page are only logged under this tag.
        webZml.callHandler("getPagesData", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "getPagesData" + data);
            }
        });
    }

    /**
     * 发送数据到ZML
     */
    public void sendData(String action, Object data) {
        // Example: sendData("showPage", 2) sends {"action":"showPage","data":2} through
        // getPagesData.
        JSONObject showPageObject = new JSONObject();
        try {
            showPageObject.put("action", action);
            showPageObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData(showPageObject.toString());
    }
}
