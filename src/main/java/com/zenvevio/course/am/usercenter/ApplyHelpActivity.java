/*
 * Shows a help web page in a WebView, choosing a test or production URL from a debug flag.
 * onCreate configures the WebView, starts the load, and attaches a JavaScript bridge named
 * AndroidHelp. It also attaches a client that drives a progress dialog and an error panel. On a
 * load error the client hides the WebView and shows a retry layout, whose button restores the
 * WebView and reloads the same URL. The lifecycle methods pause, resume and destroy the WebView
 * together with the activity.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.log.Log;


/**
 * 应用帮助
 */

public class ApplyHelpActivity extends BaseActivity {

    public String TAG = ApplyHelpActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.apply_help_webview)
    WebView mWebview;
    @BindView(R.id.loading_again)
    Button mLoadingAgain;
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;


    private ProgressDialog progressDialog;
    /**
     * Set to true on a load error and reset to false at each page start.
     */
    private boolean isReceivedError = false;

    /**
     * Fixed once in onCreate and reused by the retry button.
     */
    private String loadUrl;
    public String helpUrl;
    private boolean isdebug = true;
    /**
     * Static, so it can be called without an instance. It picks the URL from
     * ConstantsNetInterfaceChat.isDebug() at the moment it is called.
     */
    public static String getHelpUrl(){
        if(ConstantsNetInterfaceChat.isDebug()){
            //测试
            return "http://help-test.example/mobile/help_android.html";

        }else {
            //生产
            return "http://help.example/mobile/help_android.html";
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "使用帮助");
        // Shown before the first load starts. onPageFinished dismisses it, and onPageStarted shows
        // it again for each new load.
        progressDialog = showProgressDialog(ApplyHelpActivity.this, "正在加载中...");
        loadUrl = getHelpUrl();
        WebSettings webSettings = mWebview.getSettings();
        // Together with overview mode, a wide viewport scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//支持放大缩小
        webSettings.setJavaScriptEnabled(true);//支持加载js布局
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        Log.i(TAG, "url:" + loadUrl);
        mWebview.loadUrl(loadUrl);

        //关闭滚动条的显示
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        //关闭网页调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isdebug = false;
            if (isdebug) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
        // 绑定JavaScript行为
        mWebview.addJavascriptInterface(new JsInterface(this), "AndroidHelp");
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new CustomWebViewClient());

        // Retry swaps the error panel back for the WebView, shows the progress dialog if it is
        // hidden, and reloads loadUrl. The isShowing check stops onPageStarted from showing the
        // dialog a second time.
        mLoadingAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.setVisibility(View.VISIBLE);
                mNetLayout.setVisibility(View.GONE);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                mWebview.loadUrl(loadUrl);
            }
        });


    }

    /**
     * An inner class, so its callbacks can reach the activity's dialog, views and error flag.
     */
    class CustomWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps the default decision, so links open inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "onPageStarted");
            isReceivedError = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished");
            // Closes the progress dialog through the base class helper once the page has loaded.
            dismissDialog(progressDialog);


        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "onReceivedError");
            // The error path clears the page and swaps the WebView for the retry layout. The retry
            // button reverses this swap.
            isReceivedError = true;
            view.loadUrl("");
            mWebview.setVisibility(View.GONE);
            mNetLayout.setVisibility(View.VISIBLE);


        }

    }

    class JsInterface {
        private Context mContext;


        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void submit_Usehelp(String index) {
            if (index.equals("0")) {
                AgentConstant.onEvent(mContext, "4_bangzhu_1");
            } else if (index.equals("1")) {
                AgentConstant.onEvent(mContext, "4_bangzhu_2");
            } else if (index.equals("2")) {
                AgentConstant.onEvent(mContext, "4_bangzhu_3");
            } else if (index.equals("3")) {
                AgentConstant.onEvent(mContext, "4_bangzhu_4");
            } else {
                AgentConstant.onEvent(mContext, "4_bangzhu_1");
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.apply_help;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, so it is paired with resumeTimers in
        // onResume.
        if (mWebview != null) {
            mWebview.pauseTimers();
            mWebview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();
            mWebview.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

}
