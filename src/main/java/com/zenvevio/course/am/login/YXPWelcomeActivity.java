/*
 * Shows a web welcome page in a WebView and links it to native login and exit. onCreate builds the
 * page address from a debug-dependent base, the PackerNg channel and the push registration id. It
 * then sets up the WebView and loads the page behind a progress dialog. CustomWebViewClient
 * switches between the page and a network-error panel using the isPageFinished and isPageLoadError
 * flags, and sends a login link to LoginActivity. Orientation is stored in configuration and
 * passed to the page through javascript: calls, and a FinshYxyActivityBean posted on RxBus closes
 * the screen.
 */
package com.zenvevio.course.am.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.login.bean.FinshYxyActivityBean;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class YXPWelcomeActivity extends BaseActivity {


    @BindView(R.id.yxp_welcome_webview)
    WebView mWebview;
    @BindView(R.id.net_state_text)
    TextView net_state_text;
    @BindView(R.id.loading_again)
    Button loading_again;
    @BindView(R.id.Rl_net_state)
    RelativeLayout Rl_net_state;

    /**
     * 1 means landscape and 2 means portrait. It stays 0 if onCreate sees neither, and it is sent
     * to the page's configChanged and pageStarted functions.
     */
    private int configuration;// 配置信息
    /**
     * A link counts as login only when its host equals givenHost and its last path segment equals
     * givePath.
     */
    private String givenHost = "www.app.example";
    private String giveScheme = "exampleapp";
    private String givePath = "login";
    private String TAG = YXPWelcomeActivity.class.getSimpleName();

    /**
     * Set only by onPageFinished after a load with no error. It decides whether Back is handed to
     * the page's onback() or can exit the app.
     */
    private boolean isPageFinished = false;
    /**
     * Raised by onReceivedError and reset when each page starts, so onPageFinished knows to show
     * the error panel instead of the page.
     */
    private boolean isPageLoadError = false;
    /**
     * Kept so both retry handlers reload the same address that onCreate built.
     */
    private String loadUrl;
    /**
     * Push registration id; it is empty until onCreate reads it and is reused in submit_success.
     */
    private String device_token = "";
    private Subscription rxSubscription;
    private ProgressDialog progressDialog;

    /**
     * Chooses the test or production base by ConstantsNetInterfaceChat.isDebug(); onCreate adds
     * the query string to it.
     */
    public static String getYXPUrl() {
        if (ConstantsNetInterfaceChat.isDebug())
            return "http://x-chat-test.app.example/mobile/";
        return "http://chat.app.example/mobile/";
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.yxp_welcome_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesUtils.putBoolean(this, "joinYXPWelconActicity", false);
        device_token = PushAgent.getInstance(this).getRegistrationId();
        // Listens to every event on the shared RxBus; only a FinshYxyActivityBean closes this
        // screen and other events are ignored. onDestroy ends this subscription.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof FinshYxyActivityBean) {
                    finish();
                }
            }
        });
        // Example: with channel abc and token t1, the address is the base followed by
        // ?channelProgram=abc&deviceId=t1. The UMENG_CHANNEL meta-data value is the second
        // argument to PackerNg.getMarket.
        loadUrl =getYXPUrl() + "?channelProgram=" + PackerNg.getMarket(this, getAppMetaData(this,"UMENG_CHANNEL")) + "&deviceId=" + device_token;
        WebSettings settings = mWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); //支持缩放
        
          //判断横屏竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            configuration = 1;//当前是横屏
            Log.i(TAG, "configuration:" + configuration);
        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            configuration = 2;//当前是竖屏
            Log.i(TAG, "configuration:" + configuration);
        }

        // JavaScript has to be on for the page's own script and for the AndroidWebView bridge
        // added below.
        settings.setJavaScriptEnabled(true);
        Log.i(TAG, "url:" + loadUrl);
        mWebview.loadUrl(loadUrl);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Exposes JsInterface to page script as AndroidWebView; script can call only its
        // @JavascriptInterface methods.
        mWebview.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        mWebview.setWebViewClient(new CustomWebViewClient());
        // The dialog shown here reopens at each onPageStarted if it was dismissed, and
        // onPageFinished closes it.
        progressDialog = showProgressDialog(this, "正在加载中...");

        // Retry button, shown only in portrait. History is cleared first so Back cannot step to
        // the failed page.
        loading_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "url:" + loadUrl);
                mWebview.clearHistory();
                mWebview.loadUrl(loadUrl);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });

        // In landscape the retry button is hidden, so a tap anywhere on the error panel reloads
        // instead. In portrait this tap does nothing.
        Rl_net_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (configuration == 1) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    mWebview.clearHistory();
                    mWebview.loadUrl(loadUrl);
                }
            }
        });

    }

    public String getAppMetaData(Context ctx, String key) {
        return PackageUtils.getAppMetaData(ctx, key);
    }



    /**
     * 监听横竖屏的改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are handled; other values leave configuration and the views
        // unchanged. Landscape puts in the tap-to-reload text and hides the button, portrait shows
        // the button again, and both tell the page the new code.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                configuration = 1;//当前是横屏
                mWebview.loadUrl("javascript:configChanged('" + configuration + "')");
                net_state_text.setText("网络不太给力。请点击页面重新加载");
                loading_again.setVisibility(View.GONE);
                Log.i(TAG, "ORIENTATION_LANDSCAPE");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                configuration = 2;//当前是竖屏
                mWebview.loadUrl("javascript:configChanged('" + configuration + "')");
                loading_again.setVisibility(View.VISIBLE);
                Log.i(TAG, "ORIENTATION_PORTRAIT");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume has
        // to call resumeTimers.
        mWebview.pauseTimers();
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
        mWebview.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and dropped here. The subscription is ended so a later bus
        // event cannot call finish on a destroyed activity.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed())
            rxSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before a load has finished without error, Back goes back in history or exits the whole
        // application. After that, it goes back or calls the page's onback() script. Keys other
        // than Back are not consumed.
        if (isPageFinished) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    mWebview.loadUrl("javascript:onback()");
                }
                return true;
            }
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    ZenveVioCourseAmApplication.getInstance().exit();
                }
                return true;
            }
            return false;
        }
    }

    class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: a link whose host is givenHost and whose path ends in /login opens
            // LoginActivity with extra yxp=true and closes this screen. Any other link, whatever
            // its scheme, loads in this same WebView. Returning true in both cases stops the
            // WebView from handling the link itself.
            Uri goUrl = Uri.parse(url);
            String scheme = goUrl.getScheme();
            String host = goUrl.getHost();
            String path = goUrl.getPath();
            String lastPathSegment = goUrl.getLastPathSegment();
            Log.i(TAG, "url:" + url + ";;scheme:" + scheme + ";;;host:" + host + ";;path:" + path + ";;lastPathSegment:" + lastPathSegment + ";;;;goUrl.getEncodedPath():" + goUrl.getEncodedPath());
            // 拦截登录链接，跳转到原生登录界面，其余链接在当前webview中打开
            if (givenHost.equals(host) && givePath.equals(lastPathSegment)) {
                Intent intent;
                intent = new Intent(YXPWelcomeActivity.this, LoginActivity.class);
                intent.putExtra("yxp", true);
                startActivity(intent);
                finish();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "onPageStarted" + url);
            // Both flags are reset for each load so the result of an earlier page does not carry
            // over.
            isPageFinished = false;
            isPageLoadError = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "finish");
            // The dialog closes on every finish, with or without an error.
            dismissDialog(progressDialog);
            // The error flag, raised by onReceivedError during this load, decides whether the page
            // or the error panel is shown.
            if (!isPageLoadError) {
                isPageFinished = true;
                Rl_net_state.setVisibility(View.GONE);
                mWebview.setVisibility(View.VISIBLE);
                // Gives the page the current orientation code once it has loaded.
                mWebview.loadUrl("javascript:pageStarted('" + configuration + "')");
            } else {
                Rl_net_state.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);
            }
            Log.i(TAG, "onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "onReceivedError");
            // Shows the error panel at once instead of waiting for onPageFinished.
            isPageLoadError = true;
            Rl_net_state.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.GONE);
            view.loadUrl("");
        }
    }

    /**
     * Bridge object that page script calls by the name AndroidWebView. Its methods run on a
     * WebView background thread, not the UI thread.
     */
    class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void goBack() {
            ZenveVioCourseAmApplication.getInstance().exit();
        }

        @JavascriptInterface
        public void submit_success(String name, String mobile, String grade, String subject) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("grade", grade);
            map.put("subject", subject);
            map.put("channel", PackerNg.getMarket(YXPWelcomeActivity.this, getAppMetaData(YXPWelcomeActivity.this,"UMENG_CHANNEL")));
            map.put("deviceId", device_token);
            Log.i(TAG, "device_model:" + Build.MODEL);
            map.put("device_model", Build.MODEL);
        }

        @JavascriptInterface
        public void click_loginnow() {
        }

        @JavascriptInterface
        public void click_freeclass1() {
        }

        @JavascriptInterface
        public void click_freeclass2() {
        }

        @JavascriptInterface
        public void submit_freeclass() {
        }

      @JavascriptInterface
      public void click_introduce() {
      }

    }
}
